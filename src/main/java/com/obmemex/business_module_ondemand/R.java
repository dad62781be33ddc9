package com.obmemex.business_module_ondemand;

public final class R {
    private R() {
    }

    public static final class dimen {
        private dimen() {
        }

        public static int activity_kid_vod_rails_kid_subscribed_img_marginEnd = 2131165269;
        public static int activity_kid_vod_rails_kid_subscribed_txt_paddingRight = 2131165270;
        public static int activity_kid_vod_rails_kid_vod_title_marginTop = 2131165271;
        public static int activity_kid_vod_rails_kid_vod_title_paddingLeft = 2131165272;
        public static int activity_kid_vod_rails_kid_vod_top_img_height = 2131165273;
        public static int activity_kid_vod_rails_kid_vod_top_img_marginTop = 2131165274;
        public static int activity_kid_vod_rails_kid_vod_top_img_width = 2131165275;
        public static int activity_kid_vod_rails_line_marginTop = 2131165276;
        public static int activity_vod_list_iv_thumbnail_height = 2131165297;
        public static int activity_vod_list_iv_thumbnail_marginTop = 2131165298;
        public static int activity_vod_list_recyclerview_ondemand_paddingBottom = 2131165299;
        public static int activity_vod_list_tv_title_paddingLeft = 2131165300;
        public static int activity_vod_list_tv_title_width = 2131165301;
        public static int fragment_linear_program_detail_tv_channel_width = 2131165501;
        public static int fragment_sub_vertical_rail_spinner_filter1_marginEnd = 2131165536;
        public static int fragment_sub_vertical_rail_tabHorizontalGridView_height = 2131165537;
        public static int fragment_sub_vertical_rail_verticalgridview_paddingStart = 2131165538;
        public static int item_svod_listitem_width = 2131165560;
        public static int item_svod_title_svod_title_marginBottom = 2131165561;
        public static int layout_vod_category_menu_marginTop = 2131165615;
        public static int n_item_svod_view_height = 2131166786;
        public static int n_item_svod_view_ll_content_svod_item_marginBottom = 2131166787;
        public static int n_item_svod_view_ll_content_svod_item_paddingVertical = 2131166788;
        public static int n_item_svod_view_svod_name_marginLeft = 2131166789;
        public static int n_item_svod_view_svod_name_width = 2131166790;
        public static int n_item_svod_view_top_line_setting_dollars_list_item_height = 2131166791;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_multi_rails_mask = 2131230936;
    }

    public static final class id {
        private id() {
        }

        public static int background = 2131427491;
        public static int blurView = 2131427519;
        public static int bottom_line_setting_dollars_list_item = 2131427528;
        public static int cl_root = 2131427648;
        public static int fragment_tips = 2131428061;
        public static int item_svod_view = 2131428207;
        public static int iv_content_bg = 2131428263;
        public static int iv_logo = 2131428286;
        public static int iv_logo_right = 2131428287;
        public static int iv_thumbnail = 2131428312;
        public static int kid_subscribed_img = 2131428368;
        public static int kid_subscribed_txt = 2131428369;
        public static int kid_vod_horizonview = 2131428372;
        public static int kid_vod_title = 2131428373;
        public static int kid_vod_top_img = 2131428374;
        public static int kid_vod_top_layout = 2131428375;
        public static int line = 2131428437;
        public static int ll_action = 2131428476;
        public static int ll_content_svod_item = 2131428488;
        public static int lly_spinner = 2131428514;
        public static int menuInclude = 2131428589;
        public static int multi_rails_fragment = 2131428645;
        public static int ondemand_title = 2131428713;
        public static int rail_iv_main = 2131428874;
        public static int recyclerview_ondemand = 2131428902;
        public static int rootView = 2131428917;
        public static int root_view = 2131428918;
        public static int spinner_filter = 2131429030;
        public static int spinner_filter1 = 2131429031;
        public static int spinner_filter2 = 2131429032;
        public static int spinner_sorting = 2131429033;
        public static int sub_vertical_rails_fragment = 2131429058;
        public static int svod_epgname_time = 2131429072;
        public static int svod_ic_image = 2131429073;
        public static int svod_name = 2131429074;
        public static int svod_title = 2131429075;
        public static int tabHorizontalGridView = 2131429077;
        public static int top_line_setting_dollars_list_item = 2131429147;
        public static int tv_channel = 2131429217;
        public static int tv_desc = 2131429255;
        public static int tv_subtitle = 2131429420;
        public static int tv_text_title = 2131429430;
        public static int tv_time = 2131429431;
        public static int tv_title = 2131429435;
        public static int verticalgridview = 2131429483;
        public static int view_adult_overlay = 2131429495;
        public static int view_adult_overlay_dark = 2131429496;
        public static int watch_list_fragment = 2131429535;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_adult_vod_rails = 2131623964;
        public static int activity_kid_vod_rails = 2131623973;
        public static int activity_on_demand = 2131623985;
        public static int activity_sub_vertical_rails = 2131623996;
        public static int activity_vod_list = 2131623998;
        public static int fragment_linear_program_detail = 2131624070;
        public static int frgment_sub_vertical_rail = 2131624085;
        public static int item_svod_listitem = 2131624110;
        public static int item_svod_title = 2131624111;
        public static int layout_vod_category_menu = 2131624172;
        public static int n_item_svod_view = 2131624380;
    }

    public static final class string {
        private string() {
        }

        public static int category_tab_adult_title = 2132017237;
        public static int category_tab_all = 2132017238;
        public static int category_tab_subscribed = 2132017239;
        public static int filter_menu_all = 2132017594;
        public static int filter_menu_cantonese = 2132017595;
        public static int filter_menu_english = 2132017596;
        public static int filter_menu_japanese = 2132017597;
        public static int filter_menu_korean = 2132017598;
        public static int filter_menu_mandarin = 2132017599;
        public static int filter_menu_others = 2132017600;
        public static int filter_menu_rental = 2132017601;
        public static int filter_menu_subscribed = 2132017602;
        public static int filter_menu_subscribed_rental = 2132017603;
        public static int filter_menu_title = 2132017604;
        public static int filter_rental_label = 2132017605;
        public static int fragment_tips = 2132017615;
        public static int sorting_menu_alphabetical = 2132018196;
        public static int sorting_menu_default = 2132018197;
        public static int sorting_menu_most_recent = 2132018198;
        public static int sorting_menu_title = 2132018199;
        public static int sorting_time_add = 2132018200;
        public static int sorting_time_expired = 2132018201;
        public static int sorting_time_latest = 2132018202;
        public static int tab_my_playlist = 2132018233;
        public static int tv_you_are_subscribed = 2132018524;
    }

    public static final class style {
        private style() {
        }

        public static int VodCategoryStyles = 2132083615;
    }
}
