package com.obmemex.business_module_search;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int activity_search = 2131623992;
        public static int dialog_history_delete_item_info = 2131624034;
        public static int dialog_search_history_delete = 2131624042;
        public static int fragment_search_history = 2131624078;
        public static int layout_clear_input = 2131624126;
        public static int row_item_search_history_v = 2131624482;
        public static int row_search_history_v = 2131624483;

        private layout() {
        }
    }

    public static final class drawable {
        public static int bg_gradient_search = 2131230914;
        public static int ic_clear_input_bg = 2131231208;
        public static int ic_delete = 2131231221;
        public static int ic_edt_search = 2131231228;
        public static int ic_edt_voice = 2131231229;
        public static int ic_edt_voice_focused = 2131231230;
        public static int ic_search_clear_input = 2131231320;
        public static int ic_voice_bg = 2131231392;
        public static int ic_voice_bg_focused = 2131231393;
        public static int ic_voice_selector = 2131231394;
        public static int search_bg = 2131231783;
        public static int search_cursor_shape = 2131231784;
        public static int search_underline_selected = 2131231785;
        public static int search_underline_selector = 2131231786;
        public static int search_underline_unselected = 2131231787;
        public static int search_view_bg = 2131231788;

        private drawable() {
        }
    }

    public static final class string {
        public static int app_name = 2132017200;
        public static int dialog_delete_cancel = 2132017335;
        public static int dialog_delete_confirm = 2132017336;
        public static int dialog_delete_title = 2132017337;
        public static int dilog_delete_cleared = 2132017367;
        public static int search_home_hint = 2132018163;
        public static int search_home_history_title = 2132018164;
        public static int search_home_history_title_popular = 2132018165;
        public static int search_home_tips = 2132018166;
        public static int search_home_voice = 2132018167;
        public static int search_no_result = 2132018169;
        public static int search_rail_title_channel_catalogs = 2132018170;
        public static int search_rail_title_channels = 2132018171;
        public static int search_rail_title_on_demand = 2132018172;
        public static int search_rail_title_on_tv = 2132018173;

        private string() {
        }
    }

    public static final class style {
        public static int SearchPageStyles = 2132083143;

        private style() {
        }
    }

    public static final class id {
        public static int abv_cancel = 2131427357;
        public static int abv_confirm = 2131427361;
        public static int abv_history = 2131427365;
        public static int bg_search_gradient = 2131427516;
        public static int cl_root = 2131427648;
        public static int edt_search = 2131427800;
        public static int fg_main = 2131427958;
        public static int hgv = 2131428126;
        public static int ib_clear_input = 2131428146;
        public static int ib_voice = 2131428151;
        public static int icon = 2131428153;
        public static int iv_info = 2131428277;
        public static int no_result_container = 2131428682;
        public static int tv_blank = 2131429212;
        public static int tv_empty = 2131429265;
        public static int tv_info = 2131429304;
        public static int tv_no_result = 2131429332;
        public static int tv_no_result_keyword = 2131429333;
        public static int tv_search_history_title = 2131429392;
        public static int tv_tips = 2131429434;
        public static int tv_title = 2131429435;
        public static int v_line = 2131429475;
        public static int watch_list_fragment = 2131429535;

        private id() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132279298;

        private xml() {
        }
    }
}
