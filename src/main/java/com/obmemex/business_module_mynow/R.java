package com.obmemex.business_module_mynow;

public final class R {

    /**
     * Hide the constructor.
     */
    private R() {
    }

    public static final class array {
        public static int my_now_tab = 2130903046;


        /**
         * Hide the constructor.
         */
        private array() {
        }
    }

    public static final class drawable {
        public static int bg_message_item_selected = 2131230933;
        public static int bg_scroll_view_vertial = 2131230947;
        public static int bg_scroll_view_vertial_bar = 2131230948;
        public static int bg_scroll_view_vertial_bar_focused = 2131230949;
        public static int my_add_to_watchlist = 2131231582;
        public static int my_ic_4k = 2131231583;
        public static int my_now_background_mask = 2131231584;
        public static int my_now_ic_delete_forever = 2131231585;
        public static int my_now_ic_favorite = 2131231586;
        public static int my_now_ic_favorite_add = 2131231587;
        public static int my_now_msg_hightlight = 2131231589;
        public static int my_now_msg_selector = 2131231590;
        public static int my_now_user_profile = 2131231591;
        public static int my_now_user_profile_hightlight = 2131231592;
        public static int my_now_user_profile_selector = 2131231593;


        /**
         * Hide the constructor.
         */
        private drawable() {
        }
    }

    public static final class id {
        public static int abbv_item = 2131427353;
        public static int abv_cancel = 2131427357;
        public static int abv_confirm = 2131427361;
        public static int abv_favorite_add = 2131427362;
        public static int bg_color_button = 2131427511;
        public static int bg_mask = 2131427513;
        public static int blurView = 2131427519;
        public static int bottom_line = 2131427526;
        public static int btn_bill_action = 2131427555;
        public static int btn_view_action = 2131427593;
        public static int cl_root = 2131427648;
        public static int content_layout = 2131427676;
        public static int empty_data_show_msg = 2131427845;
        public static int empty_data_show_msg1 = 2131427846;
        public static int fg_main = 2131427958;
        public static int fl_poster_layer = 2131428041;
        public static int fragment_container = 2131428058;
        public static int free_my_now_btn = 2131428063;
        public static int free_my_now_sub = 2131428064;
        public static int free_my_now_title = 2131428065;
        public static int guideline_left = 2131428120;
        public static int guideline_right = 2131428121;
        public static int guideline_top = 2131428122;
        public static int ibMup = 2131428145;
        public static int img_big_icon = 2131428168;
        public static int img_msg = 2131428171;
        public static int img_small_icon = 2131428174;
        public static int img_unread_status = 2131428175;
        public static int iv_blur_background = 2131428246;
        public static int iv_green_button = 2131428267;
        public static int iv_icon = 2131428272;
        public static int iv_info = 2131428277;
        public static int iv_logo = 2131428286;
        public static int iv_on_watchlist = 2131428291;
        public static int iv_poster_background = 2131428296;
        public static int iv_poster_foreground = 2131428297;
        public static int layout_content = 2131428390;
        public static int line = 2131428437;
        public static int ll_content = 2131428483;
        public static int ll_message_title = 2131428497;
        public static int ll_text = 2131428503;
        public static int my_now_fragment = 2131428659;
        public static int rail_iv_main = 2131428874;
        public static int rec_message_list_show_view = 2131428897;
        public static int scroll_content = 2131428945;
        public static int spinner_sorting = 2131429033;
        public static int tabHorizontalGridView = 2131429077;
        public static int tab_menu = 2131429079;
        public static int top_line = 2131429145;
        public static int tv_add_to_watchlist_reminder = 2131429205;
        public static int tv_datetime = 2131429253;
        public static int tv_day = 2131429254;
        public static int tv_info = 2131429304;
        public static int tv_message_content = 2131429311;
        public static int tv_message_date = 2131429312;
        public static int tv_message_tip = 2131429313;
        public static int tv_message_title = 2131429314;
        public static int tv_on_watchlist = 2131429341;
        public static int tv_sub_text = 2131429413;
        public static int tv_sub_title = 2131429414;
        public static int tv_tab_title = 2131429424;
        public static int tv_text = 2131429426;
        public static int tv_text_title = 2131429430;
        public static int tv_tips = 2131429434;
        public static int tv_title = 2131429435;
        public static int tv_view_details = 2131429460;
        public static int v_bottom_divider_line = 2131429473;
        public static int v_bottom_guide_line = 2131429474;
        public static int v_top_divider_line = 2131429476;
        public static int v_top_guide_line = 2131429477;
        public static int vgv = 2131429485;
        public static int view_divider_line = 2131429498;
        public static int watch_list_fragment = 2131429535;


        /**
         * Hide the constructor.
         */
        private id() {
        }
    }

    public static final class layout {
        public static int activity_message_inbox = 2131623978;
        public static int activity_my_now = 2131623981;
        public static int activity_my_now_free_user_container = 2131623982;
        public static int activity_watch_list = 2131623999;
        public static int dialog_my_now_channel = 2131624036;
        public static int dialog_my_now_item_info = 2131624037;
        public static int dialog_my_now_watchlist = 2131624038;
        public static int fragment_my_now_free_user = 2131624072;
        public static int fragment_showing_time = 2131624080;
        public static int item_message_list = 2131624102;
        public static int item_my_now_tab = 2131624103;
        public static int item_show_time = 2131624105;
        public static int n_simple_item_action_button = 2131624424;


        /**
         * Hide the constructor.
         */
        private layout() {
        }
    }

    public static final class string {
        public static int enjoy_from_now = 2132017391;
        public static int more_on_demand = 2132017786;
        public static int my_now_cancel = 2132017879;
        public static int my_now_channels = 2132017880;
        public static int my_now_confirm_to_remove = 2132017881;
        public static int my_now_demand = 2132017882;
        public static int my_now_favorite_add = 2132017883;
        public static int my_now_favorite_remove = 2132017884;
        public static int my_now_history = 2132017885;
        public static int my_now_history_empty = 2132017886;
        public static int my_now_menu_title = 2132017887;
        public static int my_now_message_inbox_empty = 2132017888;
        public static int my_now_message_inbox_title = 2132017889;
        public static int my_now_notification_favorite_item_add = 2132017890;
        public static int my_now_notification_favorite_item_removed = 2132017891;
        public static int my_now_notification_item_removed = 2132017892;
        public static int my_now_options = 2132017893;
        public static int my_now_rented = 2132017894;
        public static int my_now_tips_remove = 2132017895;
        public static int my_now_tips_set_remove = 2132017896;
        public static int my_now_watchlist = 2132017897;
        public static int my_now_watchlist_empty = 2132017898;
        public static int my_now_watchlist_empty1 = 2132017899;
        public static int other_times = 2132017947;
        public static int subscribe_now = 2132018216;
        public static int subscribe_now_to_enjoy = 2132018217;
        public static int today = 2132018251;
        public static int tomorrow = 2132018253;
        public static int watch_now = 2132018541;
        public static int watch_on_demand = 2132018542;


        /**
         * Hide the constructor.
         */
        private string() {
        }
    }

    public static final class style {
        public static int MyNowStyles = 2132083057;


        /**
         * Hide the constructor.
         */
        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132279298;


        /**
         * Hide the constructor.
         */
        private xml() {
        }
    }

}
