package com.obmemex.business_module_rental_flow;

public final class R {
    private R () {}
    public static final class attr {
        private attr () {}

        public static int backRes = 0x7f040057;
        public static int content_center = 0x7f0401b6;
        public static int enlarge_enable = 0x7f040247;
        public static int enlarge_scale = 0x7f040248;
        public static int focusTextColor = 0x7f0402a8;
        public static int focus_backRes = 0x7f0402a9;
        public static int focus_keep_background = 0x7f0402ab;
        public static int icon_marginStart = 0x7f04031e;
        public static int icon_resource = 0x7f04031f;
        public static int icon_size = 0x7f040320;
        public static int keep_background = 0x7f04037f;
        public static int lineSpacingMultiplier = 0x7f0403ea;
        public static int maxEms = 0x7f040438;
        public static int maxLines = 0x7f04043c;
        public static int need_update_focus_color = 0x7f04048a;
        public static int subtext = 0x7f0405f0;
        public static int text = 0x7f04062a;
        public static int textCenter = 0x7f040656;
        public static int textColor = 0x7f040657;
        public static int text_marginEnd = 0x7f040670;
        public static int text_marginStart = 0x7f040671;
        public static int text_marginTopBottom = 0x7f040673;
        public static int text_padding = 0x7f040674;
        public static int text_size = 0x7f040677;
    }
    public static final class style {
        private style () {}

        public static int action_exit_app = 0x7f150570;
        public static int action_network_error = 0x7f150571;
        public static int by_on_scree = 0x7f150574;
        public static int dialog_title = 0x7f150577;
        public static int login_button = 0x7f15057b;
        public static int login_title = 0x7f15057c;
        public static int method = 0x7f15057e;
        public static int new_subs = 0x7f150580;
        public static int qr_remote = 0x7f150583;
        public static int scan_this_c = 0x7f150584;
        public static int start_enjoy = 0x7f150585;
        public static int text = 0x7f150586;
        public static int title = 0x7f150587;
        public static int your_movies = 0x7f15058a;
    }
    public static final class styleable {
        private styleable () {}

        public static int[] ActionButtonView = { 0x010103ac, 0x7f040057, 0x7f0401b6, 0x7f040247, 0x7f040248, 0x7f0402a8, 0x7f0402a9, 0x7f0402ab, 0x7f04031e, 0x7f04031f, 0x7f040320, 0x7f04037f, 0x7f0403ea, 0x7f040438, 0x7f04043c, 0x7f04048a, 0x7f0405f0, 0x7f04062a, 0x7f040656, 0x7f040657, 0x7f04066f, 0x7f040670, 0x7f040671, 0x7f040673, 0x7f040674, 0x7f040675, 0x7f040676, 0x7f040677 };
        public static int ActionButtonView_android_fontFamily = 0;
        public static int ActionButtonView_backRes = 1;
        public static int ActionButtonView_content_center = 2;
        public static int ActionButtonView_enlarge_enable = 3;
        public static int ActionButtonView_enlarge_scale = 4;
        public static int ActionButtonView_focusTextColor = 5;
        public static int ActionButtonView_focus_backRes = 6;
        public static int ActionButtonView_focus_keep_background = 7;
        public static int ActionButtonView_icon_marginStart = 8;
        public static int ActionButtonView_icon_resource = 9;
        public static int ActionButtonView_icon_size = 10;
        public static int ActionButtonView_keep_background = 11;
        public static int ActionButtonView_lineSpacingMultiplier = 12;
        public static int ActionButtonView_maxEms = 13;
        public static int ActionButtonView_maxLines = 14;
        public static int ActionButtonView_need_update_focus_color = 15;
        public static int ActionButtonView_subtext = 16;
        public static int ActionButtonView_text = 17;
        public static int ActionButtonView_textCenter = 18;
        public static int ActionButtonView_textColor = 19;
        public static int ActionButtonView_text_content_width = 20;
        public static int ActionButtonView_text_marginEnd = 21;
        public static int ActionButtonView_text_marginStart = 22;
        public static int ActionButtonView_text_marginTopBottom = 23;
        public static int ActionButtonView_text_padding = 24;
        public static int ActionButtonView_text_padding_left_r = 25;
        public static int ActionButtonView_text_padding_top_b = 26;
        public static int ActionButtonView_text_size = 27;
    }
    public static final class color {
        private color () {}

        public static int btn_grey = 0x7f060057;
    }
    public static final class layout {
        private layout () {}

        public static int activity_rental = 0x7f0e0037;
        public static int dialog_rental_success = 0x7f0e0069;
        public static int fragment_rental = 0x7f0e008d;
        public static int item_top_up = 0x7f0e00b0;
        public static int layout_enter_pin = 0x7f0e00c0;
        public static int n_rental_action_button = 0x7f0e01de;
    }
    public static final class dimen {
        private dimen () {}

        public static int dialog_rental_success_btn_back_to_menu_marginTop = 0x7f0700ed;
        public static int dialog_rental_success_btn_watch_now_width = 0x7f0700ee;
        public static int dialog_rental_success_marginTop = 0x7f0700ef;
        public static int dialog_rental_success_tv_expire_date_marginTop = 0x7f0700f0;
        public static int fragment_rental_ab_pay_now_dollars_marginHorizontal = 0x7f07013e;
        public static int fragment_rental_ab_rental_pay_directly_height = 0x7f07013f;
        public static int fragment_rental_ab_rental_pay_directly_width = 0x7f070140;
        public static int fragment_rental_btn_terms_conditions_marginStart = 0x7f070141;
        public static int fragment_rental_btn_terms_conditions_width = 0x7f070142;
        public static int fragment_rental_iv_language_width = 0x7f070143;
        public static int fragment_rental_iv_thumbnail_height = 0x7f070144;
        public static int fragment_rental_iv_thumbnail_marginStart = 0x7f070145;
        public static int fragment_rental_iv_thumbnail_marginTop = 0x7f070146;
        public static int fragment_rental_iv_thumbnail_width = 0x7f070147;
        public static int fragment_rental_layout_pay_select_marginHorizontal = 0x7f070148;
        public static int fragment_rental_layout_pay_use_now_dollars_marginTop = 0x7f070149;
        public static int fragment_rental_pay_directly_confirm_pin_view_marginTop = 0x7f07014a;
        public static int fragment_rental_pay_gv_height = 0x7f07014b;
        public static int fragment_rental_tv_balance_marginEnd = 0x7f07014c;
        public static int fragment_rental_tv_balance_marginTop = 0x7f07014d;
        public static int fragment_rental_tv_expire_date_marginStart = 0x7f07014e;
        public static int fragment_rental_tv_expire_date_marginTop = 0x7f07014f;
        public static int fragment_rental_tv_now_player_support_marginStart = 0x7f070150;
        public static int fragment_rental_tv_now_player_support_marginTop = 0x7f070151;
        public static int fragment_rental_tv_price_marginStart = 0x7f070152;
        public static int fragment_rental_tv_price_marginTop = 0x7f070153;
        public static int fragment_rental_tv_price_str_width = 0x7f070154;
        public static int fragment_rental_tv_rental_classification_height = 0x7f070155;
        public static int fragment_rental_tv_rental_classification_marginTop = 0x7f070156;
        public static int fragment_rental_tv_rental_classification_paddingStart = 0x7f070157;
        public static int fragment_rental_tv_rental_edition_marginStart = 0x7f070158;
        public static int fragment_rental_tv_rental_edition_paddingTop = 0x7f070159;
        public static int fragment_rental_tv_rental_tips_marginBottom = 0x7f07015a;
        public static int fragment_rental_tv_rental_tips_marginStart = 0x7f07015b;
        public static int fragment_rental_tv_select_top_up_width = 0x7f07015c;
        public static int fragment_rental_tv_subtitle_language_marginTop = 0x7f07015d;
        public static int fragment_rental_tv_title_marginStart = 0x7f07015e;
        public static int fragment_rental_tv_valid_period_width = 0x7f07015f;
        public static int item_top_up_LinearLayout_height = 0x7f07017a;
        public static int item_top_up_height = 0x7f07017b;
        public static int item_top_up_width = 0x7f07017c;
        public static int layout_enter_pin_btn_confirm_width = 0x7f070186;
        public static int layout_enter_pin_btn_forgot_marginTop = 0x7f070187;
        public static int layout_enter_pin_btn_forgot_width = 0x7f070188;
        public static int layout_enter_pin_et_pin_marginStart = 0x7f070189;
        public static int rental_action_button_iv_icon_width = 0x7f0706e2;
        public static int rental_action_button_ll_text_marginTop = 0x7f0706e3;
    }
    public static final class drawable {
        private drawable () {}

        public static int  bg_rental_static_mage = 0x7f0800e1;
        public static int  dialog_background = 0x7f080140;
        public static int  edit_input_box_unfocus = 0x7f080142;
        public static int  edit_input_box_wrong = 0x7f080143;
        public static int  edit_text_background = 0x7f080144;
        public static int  foreground_program_detail = 0x7f0801b1;
        public static int  ic_rental_subtitle_language = 0x7f080252;
        public static int  n_shape_classification_border = 0x7f08039d;
        public static int  n_shape_rental_success = 0x7f0803a0;
        public static int  n_white_hightlight = 0x7f0803b8;
    }
    public static final class id {
        private id () {}

        public static int background = 0x7f0b00a3;
        public static int background_overlay = 0x7f0b00a7;
        public static int bottom_line = 0x7f0b00c6;
        public static int btn_back_to_menu = 0x7f0b00e2;
        public static int btn_confirm = 0x7f0b00e8;
        public static int btn_forgot = 0x7f0b00f3;
        public static int btn_terms_conditions = 0x7f0b0106;
        public static int btn_watch_now = 0x7f0b010c;
        public static int content_layout = 0x7f0b015c;
        public static int iv_blur_view = 0x7f0b0397;
        public static int iv_icon = 0x7f0b03b0;
        public static int iv_icon_one = 0x7f0b03b2;
        public static int iv_language = 0x7f0b03b9;
        public static int iv_message = 0x7f0b03c0;
        public static int iv_rental_4k = 0x7f0b03d2;
        public static int iv_thumbnail = 0x7f0b03d8;
        public static int layout_confirm_rental = 0x7f0b0424;
        public static int ll_content = 0x7f0b0483;
        public static int ll_content_setting_dollar_list_item = 0x7f0b0487;
        public static int ll_text = 0x7f0b0497;
        public static int password_edit = 0x7f0b058d;
        public static int pay_directly_confirm_pin_view = 0x7f0b0595;
        public static int pin_layout = 0x7f0b059c;
        public static int rail_bottom_highlight = 0x7f0b0608;
        public static int rail_top_highlight = 0x7f0b0615;
        public static int top_line = 0x7f0b0719;
        public static int tv_audio_language = 0x7f0b075b;
        public static int tv_confirm = 0x7f0b0778;
        public static int tv_dollar_price = 0x7f0b078c;
        public static int tv_dollar_vaild = 0x7f0b078d;
        public static int tv_dollar_value = 0x7f0b078e;
        public static int tv_enter_pin = 0x7f0b0793;
        public static int tv_error_msg = 0x7f0b079c;
        public static int tv_expire_date = 0x7f0b079e;
        public static int tv_minutes = 0x7f0b07ca;
        public static int tv_now_player_support = 0x7f0b07da;
        public static int tv_price = 0x7f0b07f0;
        public static int tv_purchase = 0x7f0b07fe;
        public static int tv_rental_classification = 0x7f0b0807;
        public static int tv_rental_edition = 0x7f0b0808;
        public static int tv_rental_reminder = 0x7f0b0809;
        public static int tv_rental_tips = 0x7f0b080a;
        public static int tv_sub_text = 0x7f0b0825;
        public static int tv_subtitle_language = 0x7f0b082d;
        public static int tv_text = 0x7f0b0832;
        public static int tv_title = 0x7f0b083b;
    }
    public static final class string {
        private string () {}

        public static int HK_dollar = 0x7f140000;
        public static int Terms_Conditions = 0x7f140002;
        public static int app_name = 0x7f140030;
        public static int confirm = 0x7f140091;
        public static int confirm_your_rental = 0x7f140092;
        public static int enter_pin = 0x7f1400f0;
        public static int expiry_date = 0x7f1401a7;
        public static int expiry_date_na = 0x7f1401a8;
        public static int forgot_pin = 0x7f1401cb;
        public static int now_dollar_balance = 0x7f140304;
        public static int pay_directly = 0x7f140340;
        public static int player_hd_sd = 0x7f140365;
        public static int price_HK = 0x7f140377;
        public static int purchase_confirm = 0x7f1403cf;
        public static int purchase_confirm_ott_user = 0x7f1403d0;
        public static int purchase_fail_concurrent_limit = 0x7f1403d1;
        public static int rent_back_to_menu = 0x7f1403e2;
        public static int rent_watch_now = 0x7f1403e3;
        public static int rental_bill_reminder = 0x7f1403e4;
        public static int rental_expire_tip_day = 0x7f1403e5;
        public static int rental_expire_tip_hours = 0x7f1403e6;
        public static int rental_tips = 0x7f1403e7;
        public static int select_top_up_value = 0x7f140404;
        public static int thank_you = 0x7f140441;
        public static int top_up_pay_save = 0x7f14044e;
        public static int top_up_value = 0x7f14044f;
        public static int use_now_dollars = 0x7f140567;
        public static int valid_period_month = 0x7f14056a;
    }
}
