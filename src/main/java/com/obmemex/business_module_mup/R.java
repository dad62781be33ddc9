package com.obmemex.business_module_mup;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int bg_left_side = 2131230918;
        public static int bg_mup_enter_name_focused = 2131230937;
        public static int bg_mup_enter_name_normal = 2131230938;
        public static int bg_mup_enter_name_selector = 2131230939;
        public static int btn_bg = 2131230963;
        public static int circle_blue = 2131231003;
        public static int circle_cyan = 2131231005;
        public static int circle_green = 2131231006;
        public static int circle_pink = 2131231007;
        public static int circle_violet = 2131231008;
        public static int circle_yellow = 2131231009;
        public static int edit_cursor_shape = 2131231041;
        public static int edit_underline_selected = 2131231049;
        public static int mup_add = 2131231565;
        public static int mup_fragmet_img_info = 2131231568;
        public static int mup_icon_kid_yay = 2131231571;
        public static int mup_item_add = 2131231572;
        public static int mup_kid_big = 2131231573;
        public static int mup_kid_small = 2131231574;
        public static int mup_profile_bg_edit = 2131231575;
        public static int mup_profile_bg_edit_cn = 2131231576;
        public static int mup_profile_copy_non = 2131231577;
        public static int mup_profile_copy_selected = 2131231578;
        public static int mup_profile_delete_non = 2131231579;
        public static int mup_profile_delete_selected = 2131231580;
        public static int mup_selector_kid_bg = 2131231581;
        public static int n_shape_bg_mup_color_select = 2131231638;

        private drawable() {
        }
    }

    public static final class layout {
        public static int activity_mup_create_profile = 2131623979;
        public static int activity_mup_welcome = 2131623980;
        public static int mup_activity_enter_name = 2131624291;
        public static int mup_activity_main = 2131624292;
        public static int mup_activity_select_color = 2131624293;
        public static int mup_dialog_delete_user = 2131624294;
        public static int mup_dialog_select_kids_icon = 2131624295;
        public static int mup_item_mup_select_kids = 2131624296;
        public static int mup_item_profile_cardview = 2131624297;

        private layout() {
        }
    }

    public static final class id {
        public static int btn_back = 2131427553;
        public static int btn_confirm = 2131427560;
        public static int btn_subscribe = 2131427588;
        public static int item_profile_bg = 2131428196;
        public static int item_profile_bg_container = 2131428197;
        public static int item_profile_copy_txt = 2131428198;
        public static int item_profile_delete_txt = 2131428199;
        public static int item_profile_edit_layout = 2131428200;
        public static int item_profile_name = 2131428201;
        public static int item_profile_root_layout = 2131428202;
        public static int item_profile_txt = 2131428203;
        public static int iv_smile = 2131428308;
        public static int mup_delete_user_color = 2131428647;
        public static int mup_delete_user_des = 2131428648;
        public static int mup_delete_user_name = 2131428649;
        public static int mup_delete_user_title = 2131428650;
        public static int mup_enter_name_layout = 2131428651;
        public static int mup_fragment_info_txt = 2131428652;
        public static int mup_info_edit_user = 2131428653;
        public static int mup_item_kids = 2131428654;
        public static int mup_select_color_horizon = 2131428655;
        public static int mup_select_color_layout = 2131428656;
        public static int mup_select_color_title = 2131428657;
        public static int mup_select_kids_icon_horizon = 2131428658;
        public static int profile_create_checkbox = 2131428796;
        public static int profile_create_checkbox_des = 2131428797;
        public static int profile_create_next = 2131428798;
        public static int profile_kid_img = 2131428799;
        public static int profile_kid_yay = 2131428800;
        public static int profile_search_bar = 2131428801;
        public static int profile_view_enter_name = 2131428802;
        public static int profile_view_group_all = 2131428803;
        public static int profile_view_group_edit = 2131428804;
        public static int profile_view_hello = 2131428805;
        public static int profile_view_horizon = 2131428806;
        public static int profile_view_select = 2131428807;
        public static int profile_view_selected_color = 2131428808;
        public static int profile_view_who = 2131428809;
        public static int toggle_language = 2131429139;
        public static int tv_about_msg = 2131429197;
        public static int tv_mup_about_firstuser_summary = 2131429323;
        public static int tv_mup_about_firstuser_title = 2131429324;
        public static int tv_mup_about_hello = 2131429325;
        public static int tv_mup_about_summary = 2131429326;
        public static int tv_mup_about_title = 2131429327;
        public static int widget_dialog_close = 2131429551;
        public static int widget_dialog_go = 2131429553;

        private id() {
        }
    }

    public static final class string {
        public static int btn_setup_user = 2132017227;
        public static int mup_about_1 = 2132017851;
        public static int mup_about_2 = 2132017852;
        public static int mup_about_firstuser1 = 2132017853;
        public static int mup_about_firstuser2 = 2132017854;
        public static int mup_about_firstuser3 = 2132017855;
        public static int mup_activity_enter_name = 2132017856;
        public static int mup_back = 2132017857;
        public static int mup_btn_ok = 2132017858;
        public static int mup_choose_kids_icon = 2132017859;
        public static int mup_colorpage_title = 2132017860;
        public static int mup_edit_confirm_delete_cancel = 2132017861;
        public static int mup_edit_confirm_delete_content = 2132017862;
        public static int mup_edit_confirm_delete_title = 2132017863;
        public static int mup_edit_confirm_delete_user = 2132017864;
        public static int mup_edit_copy = 2132017865;
        public static int mup_edit_delete = 2132017866;
        public static int mup_edit_title = 2132017867;
        public static int mup_enter_name_kid = 2132017868;
        public static int mup_enter_name_kid_des = 2132017869;
        public static int mup_enter_name_next = 2132017870;
        public static int mup_input_name_format_empty_error = 2132017871;
        public static int mup_input_name_format_error = 2132017872;
        public static int mup_page_add_user = 2132017873;
        public static int mup_page_bottom_title = 2132017874;
        public static int mup_page_edit_user = 2132017875;
        public static int mup_page_middle_title = 2132017876;
        public static int mup_page_top_title = 2132017877;
        public static int mup_sub_enjoy = 2132017878;

        private string() {
        }
    }

    public static final class dimen {
        public static int mup_activity_enter_name_paddingBottom = 2131166752;
        public static int mup_activity_enter_name_paddingTop = 2131166753;
        public static int mup_activity_enter_name_profile_create_checkbox_des_width = 2131166754;
        public static int mup_activity_enter_name_profile_create_checkbox_marginLeft = 2131166755;
        public static int mup_activity_enter_name_profile_create_next_width = 2131166756;
        public static int mup_activity_enter_name_profile_kid_yay_marginLeft = 2131166757;
        public static int mup_activity_enter_name_profile_search_bar_width = 2131166758;
        public static int mup_activity_enter_name_profile_view_selected_color_paddingTop = 2131166759;
        public static int mup_activity_enter_name_profile_view_selected_color_width = 2131166760;
        public static int mup_activity_select_color_mup_select_color_horizon_marginTop = 2131166761;
        public static int mup_activity_select_color_mup_select_color_horizon_paddingLeft = 2131166762;
        public static int mup_create_profile_btn_confirm_marginVertical = 2131166763;
        public static int mup_create_profile_btn_confirm_width = 2131166764;
        public static int mup_create_profile_iv_smile_marginTop = 2131166765;
        public static int mup_create_profile_iv_smile_width = 2131166766;
        public static int mup_create_profile_tv_about_msg_drawable = 2131166767;
        public static int mup_create_profile_tv_about_msg_marginBottom = 2131166768;
        public static int mup_create_profile_tv_about_msg_marginLeft = 2131166769;
        public static int mup_create_profile_tv_mup_about_firstuser_summary_marginTop = 2131166770;
        public static int mup_create_profile_tv_mup_about_firstuser_title_height = 2131166771;
        public static int mup_create_profile_tv_mup_about_firstuser_title_marginLeft = 2131166772;
        public static int mup_create_profile_tv_mup_about_firstuser_title_marginTop = 2131166773;
        public static int mup_create_profile_tv_mup_about_firstuser_title_width = 2131166774;
        public static int mup_create_profile_tv_mup_about_hello_height = 2131166775;
        public static int mup_create_profile_tv_mup_about_hello_marginTop = 2131166776;
        public static int mup_create_profile_tv_mup_about_hello_width = 2131166777;
        public static int mup_item_profile_cardview_item_profile_copy_txt_paddingHorizontal = 2131166778;
        public static int mup_item_profile_cardview_item_profile_copy_txt_paddingVertical = 2131166779;
        public static int mup_item_profile_cardview_item_profile_name_marginTop = 2131166780;
        public static int mup_welcome_btn_confirm_marginTop = 2131166781;
        public static int mup_welcome_iv_smile_height = 2131166782;
        public static int mup_welcome_iv_smile_marginTop = 2131166783;
        public static int mup_welcome_toggle_language_marginStart = 2131166784;
        public static int mup_welcome_toggle_language_marginTop = 2131166785;

        private dimen() {
        }
    }
}
