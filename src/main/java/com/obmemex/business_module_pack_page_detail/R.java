package com.obmemex.business_module_pack_page_detail;

public final class R {
    private R() {}

    public static final class dimen {
        public static int pack_item_action_button_iv_icon_marginRight = 2131166824;
        public static int pack_item_action_button_iv_icon_width = 2131166825;
        public static int pack_item_action_button_top_line_height = 2131166826;
        public static int pack_page_detail_bottom_btn_see_more_marginTop = 2131166827;
        public static int pack_page_detail_bottom_tv_text_left_height = 2131166828;
        public static int pack_page_detail_bottom_tv_text_left_marginTop = 2131166829;
        public static int pack_page_detail_bottom_tv_text_left_width = 2131166830;
        public static int pack_page_detail_bottom_tv_text_right_marginEnd = 2131166831;
        public static int pack_page_detail_bottom_tv_text_right_marginStart = 2131166832;
        public static int pack_page_detail_iv_poster_background_height = 2131166833;
        public static int pack_page_detail_iv_poster_background_width = 2131166834;
        public static int pack_page_detail_top_ab_program_detail_need_help_marginHorizontal = 2131166835;
        public static int pack_page_detail_top_ab_program_detail_subscription_marginTopBottom = 2131166836;
        public static int pack_page_detail_top_ab_program_detail_subscription_width = 2131166837;
        public static int pack_page_detail_top_detail_description_container_height = 2131166838;
        public static int pack_page_detail_top_detail_description_container_marginVertical = 2131166839;
        public static int pack_page_detail_top_iv_header_on_watchlist_width = 2131166840;
        public static int pack_page_detail_top_iv_header_subscribed_drawablePadding = 2131166841;
        public static int pack_page_detail_top_pack_page_detail_sub_title_marginTop = 2131166842;
        public static int pack_page_detail_top_pack_page_detail_title_marginTop = 2131166843;
        public static int pack_page_detail_top_tv_program_detail_description_marginTopBottom = 2131166844;
        public static int pack_page_detail_top_tv_subscribe_tip_marginTop = 2131166845;
        public static int pack_page_detail_top_tv_subscribe_tip_width = 2131166846;

        private dimen() {}
    }

    public static final class drawable {
        public static int subscription_gradient_l_shape_svg = 2131231888;

        private drawable() {}
    }

    public static final class id {
        public static int ab_program_detail_need_help = 2131427351;
        public static int ab_program_detail_subscription = 2131427352;
        public static int bottom_line = 2131427526;
        public static int btn_see_more = 2131427584;
        public static int btn_terms_conditions = 2131427590;
        public static int cl_content = 2131427645;
        public static int cl_root = 2131427648;
        public static int club_group = 2131427658;
        public static int content_layout = 2131427676;
        public static int detail_description_container = 2131427720;
        public static int fl_poster_layer = 2131428041;
        public static int iv_club_point_logo = 2131428260;
        public static int iv_header_on_watchlist = 2131428270;
        public static int iv_header_subscribed = 2131428271;
        public static int iv_icon = 2131428272;
        public static int iv_poster_background = 2131428296;
        public static int iv_poster_foreground = 2131428297;
        public static int ll_content = 2131428483;
        public static int ll_header_on_watchlist = 2131428493;
        public static int ll_text = 2131428503;
        public static int pack_page_detail_sub_title = 2131428737;
        public static int pack_page_detail_title = 2131428738;
        public static int top_line = 2131429145;
        public static int tv_club_point = 2131429232;
        public static int tv_content = 2131429244;
        public static int tv_header_on_watchlist = 2131429291;
        public static int tv_program_detail_description = 2131429364;
        public static int tv_sub_text = 2131429413;
        public static int tv_subscribe_period = 2131429417;
        public static int tv_subscribe_tip = 2131429418;
        public static int tv_subscribe_tip_coming_soon = 2131429419;
        public static int tv_text = 2131429426;
        public static int tv_text_left = 2131429428;
        public static int tv_text_right = 2131429429;

        private id() {}
    }

    public static final class layout {
        public static int activity_pack_page_detail = 2131623987;
        public static int n_item_pack_page_detail_bottom = 2131624355;
        public static int n_item_pack_page_detail_top = 2131624356;
        public static int n_pack_item_action_button = 2131624408;
        public static int n_pack_item_bottom_action_button = 2131624409;

        private layout() {}
    }

    public static final class string {
        public static int app_name = 2132017200;
        public static int channel_count = 2132017241;
        public static int channel_single_count = 2132017246;
        public static int ondemand_count = 2132017940;
        public static int ondemand_single_count = 2132017941;
        public static int pack_channels_title = 2132017950;
        public static int pack_channels_title_zh = 2132017951;
        public static int pack_demand_title = 2132017952;
        public static int pack_demand_title_zh = 2132017953;
        public static int pack_highlight = 2132017955;
        public static int pack_ondemand_channel_count = 2132017956;
        public static int pack_pricing_cust = 2132017957;
        public static int pack_subscribe_club_points = 2132017959;
        public static int pack_subscribe_coming_soon = 2132017960;
        public static int pack_subscribe_commitment = 2132017961;
        public static int pack_subscribe_description = 2132017962;
        public static int pack_subscribe_description_no_commitment = 2132017963;
        public static int pack_subscribe_enjoy_subscribe = 2132017964;
        public static int pack_subscribe_enjoy_subscribe_channel = 2132017965;
        public static int pack_subscribe_live_chat = 2132017966;
        public static int pack_subscribe_price = 2132017968;
        public static int pack_subscribe_price_seasonal = 2132017969;
        public static int pack_subscribe_review_terms_conditions = 2132017970;
        public static int pack_subscribe_see_more = 2132017971;
        public static int pack_subscribe_subscribe_now = 2132017972;
        public static int title_subscription_messages = 2132018249;

        private string() {}
    }
}
