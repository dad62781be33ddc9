package com.obmemex.nowtv.business_module_program_detail;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black = 2131099689;
        public static int purple_200 = 2131100677;
        public static int purple_500 = 2131100678;
        public static int purple_700 = 2131100679;
        public static int teal_200 = 2131100735;
        public static int teal_700 = 2131100736;
        public static int white = 2131100751;

        private color() {
        }
    }

    public static final class dimen {
        public static int episodic_detail_episodic_detail_4k = 2131165428;
        public static int episodic_detail_episodic_detail_actor_width = 2131165429;
        public static int episodic_detail_episodic_detail_classification_height = 2131165430;
        public static int episodic_detail_episodic_detail_classification_marginVertical = 2131165431;
        public static int episodic_detail_episodic_detail_classification_miniWidth = 2131165432;
        public static int episodic_detail_episodic_detail_description_marginVertical = 2131165433;
        public static int episodic_detail_episodic_detail_image_height = 2131165434;
        public static int episodic_detail_episodic_detail_image_marginLeft = 2131165435;
        public static int episodic_detail_episodic_detail_image_width = 2131165436;
        public static int episodic_detail_episodic_detail_scroll_view_height = 2131165437;
        public static int episodic_detail_episodic_detail_sub_title_marginVertical = 2131165438;
        public static int episodic_detail_episodic_detail_subtitle_audio_layout_marginVertical = 2131165439;
        public static int episodic_detail_episodic_detail_subtitle_language_marginStart = 2131165440;
        public static int episodic_detail_episodic_detail_title_marginLeft = 2131165441;
        public static int episodic_detail_episodic_detail_title_marginTop = 2131165442;
        public static int episodic_detail_episodic_detail_title_width = 2131165443;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_scroll_view_vertial = 2131230947;
        public static int bg_scroll_view_vertial_bar = 2131230948;
        public static int bg_scroll_view_vertial_bar_focused = 2131230949;
        public static int card_npvr_bg = 2131230983;
        public static int ic_launcher_background = 2131231252;
        public static int iv_npvr_bg = 2131231438;
        public static int kid_fg_program_detail_down = 2131231440;
        public static int kid_fg_program_detail_top = 2131231441;

        private drawable() {
        }
    }

    public static final class id {
        public static int background = 2131427491;
        public static int des_scroll = 2131427711;
        public static int episodic_detail_actor = 2131427857;
        public static int episodic_detail_actor_detail = 2131427858;
        public static int episodic_detail_audio_language = 2131427859;
        public static int episodic_detail_barrier = 2131427860;
        public static int episodic_detail_barrier2 = 2131427861;
        public static int episodic_detail_classification = 2131427862;
        public static int episodic_detail_description = 2131427863;
        public static int episodic_detail_director = 2131427864;
        public static int episodic_detail_director_detail = 2131427865;
        public static int episodic_detail_duration = 2131427866;
        public static int episodic_detail_ends = 2131427867;
        public static int episodic_detail_first_layout = 2131427868;
        public static int episodic_detail_image = 2131427869;
        public static int episodic_detail_iv_audio_language = 2131427870;
        public static int episodic_detail_iv_subtitle_language = 2131427871;
        public static int episodic_detail_sub_title = 2131427872;
        public static int episodic_detail_subtitle_audio_layout = 2131427873;
        public static int episodic_detail_subtitle_language = 2131427874;
        public static int episodic_detail_title = 2131427875;
        public static int fg_main = 2131427958;
        public static int ll_detail = 2131428490;
        public static int program_detail_blur_view = 2131428810;
        public static int program_detail_close = 2131428811;
        public static int program_detail_description = 2131428812;
        public static int program_detail_fragment = 2131428813;
        public static int program_detail_title = 2131428817;
        public static int scroll_view = 2131428946;
        public static int view_adult_overlay = 2131429495;
        public static int view_fg = 2131429499;
        public static int view_mask = 2131429504;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_episodic_detail = 2131623971;
        public static int activity_npvr = 2131623984;
        public static int activity_program_detail = 2131623989;
        public static int n_dialog_pogram_detail_description = 2131624316;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131820550;
        public static int ic_launcher_round = 2131820551;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2132017200;
        public static int back_btn = 2132017205;
        public static int btn_how_to_rent = 2132017223;
        public static int btn_how_to_watch = 2132017224;
        public static int desc_add_to_watchlist = 2132017315;
        public static int desc_disliked = 2132017316;
        public static int desc_free_episode = 2132017317;
        public static int desc_free_program = 2132017318;
        public static int desc_free_program_caption = 2132017319;
        public static int desc_liked = 2132017320;
        public static int desc_rate = 2132017321;
        public static int desc_watchlist = 2132017322;
        public static int dialog_already_subs = 2132017329;
        public static int dialog_contact_url_subs = 2132017332;
        public static int dialog_contact_url_subs1 = 2132017333;
        public static int dialog_find_subs = 2132017342;
        public static int dialog_free_user_close = 2132017343;
        public static int dialog_not_subs_yet = 2132017345;
        public static int dialog_oops = 2132017346;
        public static int dialog_or_contact = 2132017347;
        public static int dialog_rental_contact = 2132017348;
        public static int dialog_rental_subs = 2132017349;
        public static int dialog_scan = 2132017350;
        public static int dialog_sms_content = 2132017351;
        public static int dialog_sms_sub_close = 2132017352;
        public static int dialog_sms_sub_ok = 2132017353;
        public static int dialog_sms_subs = 2132017354;
        public static int dialog_sms_subs_how = 2132017355;
        public static int dialog_sms_subs_rent = 2132017356;
        public static int dialog_talk_subs = 2132017360;
        public static int dialog_verify_email_action_back = 2132017362;
        public static int dialog_verify_email_login_email = 2132017363;
        public static int dialog_verify_email_or_goto = 2132017364;
        public static int dialog_verify_email_title = 2132017365;
        public static int dialog_with_error_code = 2132017366;
        public static int inbox_notice_close = 2132017643;
        public static int inbox_notice_read_more = 2132017644;
        public static int more_on_demand = 2132017786;
        public static int other_times = 2132017947;
        public static int program_actor = 2132018042;
        public static int program_actors = 2132018043;
        public static int program_cast_crew = 2132018044;
        public static int program_coming_soon = 2132018045;
        public static int program_coming_soon_available_now = 2132018046;
        public static int program_coming_soon_no_date = 2132018047;
        public static int program_days = 2132018048;
        public static int program_detail_advertising = 2132018049;
        public static int program_detail_available_on = 2132018050;
        public static int program_detail_dolby_digital_5_1 = 2132018051;
        public static int program_detail_ends = 2132018052;
        public static int program_detail_genre = 2132018053;
        public static int program_detail_not_available = 2132018054;
        public static int program_detail_number_of_episode = 2132018055;
        public static int program_detail_scheduled = 2132018056;
        public static int program_detail_season = 2132018057;
        public static int program_detail_sound_quality = 2132018058;
        public static int program_detail_watch_before = 2132018059;
        public static int program_director = 2132018060;
        public static int program_directors = 2132018061;
        public static int program_episodes = 2132018062;
        public static int program_hours = 2132018063;
        public static int program_includes_these_episodes = 2132018064;
        public static int program_includes_these_movies = 2132018065;
        public static int program_match_replay = 2132018066;
        public static int program_meta = 2132018067;
        public static int program_min = 2132018068;
        public static int program_mins = 2132018069;
        public static int program_mv_playlist = 2132018070;
        public static int program_recommended = 2132018071;
        public static int program_rent = 2132018072;
        public static int program_rent_free = 2132018073;
        public static int program_resume = 2132018074;
        public static int program_resume_mv = 2132018075;
        public static int program_seasons = 2132018076;
        public static int program_subscribe = 2132018077;
        public static int program_title_episode = 2132018078;
        public static int program_title_season = 2132018079;
        public static int program_trailers_extras = 2132018080;
        public static int program_trailers_one = 2132018081;
        public static int program_trailers_two = 2132018082;
        public static int program_vod = 2132018083;
        public static int program_watch = 2132018084;
        public static int program_watch_before = 2132018085;
        public static int program_watch_coming_soon = 2132018086;
        public static int program_watch_earliest_episode = 2132018087;
        public static int program_watch_earliest_episode_secondary = 2132018088;
        public static int program_watch_earliest_mv = 2132018089;
        public static int program_watch_earliest_mv_secondary = 2132018090;
        public static int program_watch_episode = 2132018091;
        public static int program_watch_free = 2132018092;
        public static int program_watch_free_episode = 2132018093;
        public static int program_watch_interview = 2132018094;
        public static int program_watch_latest_episode = 2132018095;
        public static int program_watch_latest_episode_secondary = 2132018096;
        public static int program_watch_latest_mv = 2132018097;
        public static int program_watch_latest_mv_secondary = 2132018098;
        public static int program_watch_making_of = 2132018099;
        public static int program_watch_movie_clip = 2132018100;
        public static int program_watch_mv = 2132018101;
        public static int program_watch_preview = 2132018102;
        public static int program_watch_promo = 2132018103;
        public static int program_watch_sneak_peek = 2132018104;
        public static int program_watch_sponsor_video = 2132018105;
        public static int program_watch_trailer = 2132018106;
        public static int program_you_are_subscribed = 2132018107;
        public static int prompt_library_without_entitlement = 2132018126;
        public static int remove_from_list = 2132018145;
        public static int resume_watch = 2132018152;
        public static int resume_watch_e = 2132018153;
        public static int resume_watch_e_num = 2132018154;
        public static int resume_watch_e_num_secondary = 2132018155;
        public static int resume_watch_episode_latest_earliest_no_num = 2132018156;
        public static int resume_watch_episode_no_num = 2132018157;
        public static int str_close = 2132018212;
        public static int title_subscription_messages = 2132018249;
        public static int tv_language_bilingual = 2132018315;
        public static int tv_language_confirm = 2132018325;
        public static int tv_language_day = 2132018330;
        public static int tv_language_hr = 2132018365;
        public static int tv_language_on_watchlist = 2132018412;
        public static int tv_language_on_watchlist_secondary = 2132018413;
        public static int tv_language_rent = 2132018432;
        public static int tv_language_view_details = 2132018496;
        public static int tv_language_watch_free_episode = 2132018497;
        public static int tv_language_watch_free_program = 2132018498;
        public static int tv_player_msg_dialog_watch = 2132018508;
        public static int tv_reset_pin_successfully = 2132018516;
        public static int watch_free_e = 2132018540;
        public static int watch_now = 2132018541;
        public static int watch_on_demand = 2132018542;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Nowtvstructure = 2132083492;

        private style() {
        }
    }
}
