package com.obmemex.nowtv.feature.login;

public final class R {
    private R() {
    }

    public static final class style {
        public static int Theme_Tvplayerapp = 2132083496;
        public static int action_exit_app = 2132084080;
        public static int action_network_error = 2132084081;
        public static int by_on_scree = 2132084084;
        public static int dialog_title = 2132084087;
        public static int login_button = 2132084091;
        public static int login_title = 2132084092;
        public static int method = 2132084094;
        public static int new_subs = 2132084096;
        public static int qr_remote = 2132084099;
        public static int scan_this_c = 2132084100;
        public static int start_enjoy = 2132084101;
        public static int text = 2132084102;
        public static int title = 2132084103;
        public static int your_movies = 2132084106;

        private style() {
        }
    }

    public static final class string {
        public static int QR = 2132017153;
        public static int action_close_network_error = 2132017185;
        public static int action_contingency_mode3 = 2132017186;
        public static int action_contingency_mode4 = 2132017187;
        public static int action_exit_app_close = 2132017188;
        public static int action_exit_app_confirm = 2132017189;
        public static int and_enter_c = 2132017198;
        public static int app_name = 2132017200;
        public static int back_btn = 2132017205;
        public static int back_button = 2132017206;
        public static int by_on_scree = 2132017228;
        public static int content_default_error = 2132017299;
        public static int content_network_error = 2132017300;
        public static int continue_button = 2132017302;
        public static int create_id_button = 2132017306;
        public static int create_now = 2132017307;
        public static int create_now_ = 2132017308;
        public static int divide_string = 2132017371;
        public static int forgot_id_button = 2132017609;
        public static int forgot_id_button_withdout = 2132017610;
        public static int forgot_pwd_button = 2132017613;
        public static int forgot_pwd_button_without = 2132017614;
        public static int get_it = 2132017619;
        public static int go_to_nowtv = 2132017621;
        public static int input_field = 2132017645;
        public static int language_en = 2132017663;
        public static int language_zh = 2132017664;
        public static int login_button = 2132017726;
        public static int login_or_setup = 2132017727;
        public static int login_page_title = 2132017728;
        public static int login_remote = 2132017729;
        public static int login_title = 2132017730;
        public static int method_1 = 2132017783;
        public static int method_2 = 2132017784;
        public static int new_subs = 2132017916;
        public static int not_subs = 2132017920;
        public static int or = 2132017944;
        public static int password = 2132017976;
        public static int password_title = 2132017977;
        public static int password_wrong = 2132017979;
        public static int privacy = 2132018040;
        public static int qrcode_timeout_message = 2132018130;
        public static int qrcode_timeout_title = 2132018131;
        public static int refresh_button = 2132018141;
        public static int remote = 2132018143;
        public static int scan_this_c = 2132018158;
        public static int scan_this_qr = 2132018159;
        public static int start_enjoy = 2132018210;
        public static int subs_title = 2132018213;
        public static int title = 2132018244;
        public static int title_default_error = 2132018245;
        public static int title_exit_app = 2132018246;
        public static int title_network_error = 2132018247;
        public static int update_version_cancel_btn = 2132018529;
        public static int update_version_msg = 2132018530;
        public static int update_version_title = 2132018531;
        public static int update_version_update_btn = 2132018532;
        public static int your_movies = 2132018545;

        private string() {
        }
    }

    public static final class layout {
        public static int activity_onboarding = 2131623986;
        public static int activity_splash = 2131623995;
        public static int check_version_update_dialog = 2131624010;
        public static int dialog_default_error = 2131624028;
        public static int dialog_exit_app = 2131624029;
        public static int dialog_network_unavailability = 2131624039;
        public static int fragment_onboarding = 2131624073;
        public static int fragment_splash = 2131624083;
        public static int loading_dialog = 2131624233;
        public static int login_main = 2131624235;
        public static int login_now_id = 2131624236;
        public static int login_password = 2131624237;
        public static int login_user = 2131624238;
        public static int main_activity_fragment_container = 2131624244;
        public static int subscribe_page = 2131624491;

        private layout() {
        }
    }

    public static final class id {
        public static int action_exit_app_close = 2131427432;
        public static int action_exit_app_confirm = 2131427433;
        public static int action_network_error_cancel = 2131427443;
        public static int and_enter_c = 2131427466;
        public static int blur_view_login_main = 2131427521;
        public static int by_screen = 2131427602;
        public static int cancel_btn = 2131427607;
        public static int content_default_error = 2131427673;
        public static int content_network_error = 2131427677;
        public static int continue_btn = 2131427680;
        public static int create_id = 2131427691;
        public static int create_nowid = 2131427692;
        public static int divide_line = 2131427767;
        public static int divide_or = 2131427768;
        public static int divide_string = 2131427769;
        public static int forgot_nowid = 2131428054;
        public static int forgot_pwd = 2131428056;
        public static int fragment_container = 2131428058;
        public static int fragment_container_view = 2131428059;
        public static int get_it = 2131428072;
        public static int line_1 = 2131428440;
        public static int line_2 = 2131428441;
        public static int login_btn = 2131428519;
        public static int login_edit = 2131428520;
        public static int login_remote = 2131428522;
        public static int login_setup = 2131428523;
        public static int login_title = 2131428524;
        public static int logo = 2131428525;
        public static int m1_qr = 2131428535;
        public static int m1_title = 2131428536;
        public static int m2_remote = 2131428537;
        public static int m2_title = 2131428538;
        public static int media_image = 2131428585;
        public static int method_1 = 2131428599;
        public static int method_2 = 2131428600;
        public static int new_subs = 2131428678;
        public static int not_subs = 2131428686;
        public static int password_edit = 2131428749;
        public static int password_wrong = 2131428753;
        public static int popup_dialog = 2131428782;
        public static int privacy = 2131428795;
        public static int progressBar = 2131428855;
        public static int qr_code = 2131428862;
        public static int scan_text = 2131428935;
        public static int subtitle = 2131429063;
        public static int title = 2131429127;
        public static int title_default_error = 2131429130;
        public static int title_exit_app = 2131429131;
        public static int title_network_error = 2131429133;
        public static int toggle_language = 2131429139;
        public static int tv_method_1 = 2131429320;
        public static int tv_method_2 = 2131429321;
        public static int update_btn = 2131429465;
        public static int update_msg = 2131429466;
        public static int version_update = 2131429479;
        public static int visible_button = 2131429517;
        public static int welcome_page = 2131429543;
        public static int welcome_text = 2131429544;

        private id() {
        }
    }

    public static final class drawable {
        public static int button_background = 2131230975;
        public static int button_focus_background = 2131230978;
        public static int ent_bg_v2_min_1 = 2131231050;
        public static int gradient___l_shape = 2131231156;
        public static int ic_launcher_now_background = 2131231254;
        public static int line1 = 2131231499;
        public static int now_tv_logo = 2131231688;
        public static int nowtv_logo_ic_launcher_foreground = 2131231718;
        public static int onboard_poster_gradient_l_shape_svg = 2131231720;
        public static int tv_and_mediabox__1_ = 2131231967;

        private drawable() {
        }
    }
}
