package com.obmemex.business_module_video_player;

@SuppressWarnings("all")
public final class R {

    private R() {
    }

    public static final class dimen {

        private dimen() {
        }

        public static int activity_live_player_rcu_input_marginEnd = 2131165277;

        public static int activity_live_player_rcu_input_marginTop = 2131165278;

        public static int layout_exo_control_exo_liveStatus_marginHorizontal = 2131165578;

        public static int layout_exo_control_exo_liveStatus_marginVertical = 2131165579;

        public static int layout_exo_control_exo_position_marginHorizontal = 2131165580;

        public static int layout_exo_control_exo_progress_height = 2131165581;

        public static int layout_exo_control_exo_progress_marginHorizontal = 2131165582;

        public static int layout_live_control_default_time_bar_touch_target_height = 2131165583;

        public static int layout_live_control_tv_position_marginHorizontal = 2131165584;

        public static int video_player_controls_ib_video_controls_audio_subs_marginHorizontal = 2131167044;

        public static int video_player_controls_ib_video_controls_info_marginHorizontal = 2131167045;

        public static int video_player_controls_iv_video_controls_cp_logo_height = 2131167046;

        public static int video_player_controls_iv_video_controls_cp_logo_width = 2131167047;

        public static int video_player_controls_tv_video_controls_description_marginVertical = 2131167048;

        public static int video_player_controls_tv_video_controls_description_width = 2131167049;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int bg_video_controls = 2131230951;

        public static int ic_launcher_background = 2131231252;

        public static int ic_video_controls_add_to_watchlist = 2131231359;

        public static int ic_video_controls_audio_subs = 2131231360;

        public static int ic_video_controls_info = 2131231362;

        public static int ic_video_controls_next = 2131231366;

        public static int ic_video_controls_pause = 2131231370;

        public static int ic_video_controls_pause_focus = 2131231371;

        public static int ic_video_controls_play = 2131231372;

        public static int ic_video_controls_play_focus = 2131231373;

        public static int ic_video_controls_play_next = 2131231376;

        public static int ic_video_controls_play_outline = 2131231377;

        public static int ic_video_controls_watch_from_start = 2131231379;

        public static int layer_video_controls_pause = 2131231445;

        public static int layer_video_controls_play = 2131231446;

        public static int program_detail_cp_logo = 2131231745;

        public static int selector_video_control_pause = 2131231790;

        public static int selector_video_control_play = 2131231791;

        public static int video_player_selector_button_icon_bg = 2131231974;
    }

    public static final class id {

        private id() {
        }

        public static int amino_media_player = 2131427464;

        public static int default_time_bar = 2131427708;

        public static int desc_channel_id = 2131427712;

        public static int exo_liveStatus = 2131427910;

        public static int exo_play = 2131427919;

        public static int exo_position = 2131427923;

        public static int exo_progress_content = 2131427926;

        public static int fg_coming_up = 2131427956;

        public static int fg_more_cams = 2131427959;

        public static int fg_time_line = 2131427961;

        public static int guideline = 2131428110;

        public static int ib_video_controls_audio_subs = 2131428147;

        public static int ib_video_controls_info = 2131428148;

        public static int ib_video_controls_next = 2131428149;

        public static int ib_video_controls_repeat = 2131428150;

        public static int iv_video_controls_cp_logo = 2131428315;

        public static int live_chat_ctrl = 2131428453;

        public static int live_chat_qrcode = 2131428454;

        public static int live_chat_web_view = 2131428457;

        public static int ll_progress_content = 2131428498;

        public static int meta_video_controls_group = 2131428598;

        public static int player_view = 2131428774;

        public static int text1 = 2131429096;

        public static int text2 = 2131429097;

        public static int text3 = 2131429098;

        public static int tv_duration = 2131429263;

        public static int tv_position = 2131429357;

        public static int tv_video_controls_description = 2131429457;

        public static int tv_video_controls_sub_title = 2131429458;

        public static int tv_video_controls_title = 2131429459;

        public static int verticalgridview_coming_up = 2131429484;

        public static int video_controls_guideline_left = 2131429489;

        public static int video_controls_guideline_right = 2131429490;
    }

    public static final class layout {

        private layout() {
        }

        public static int activity_live_chat = 2131623975;

        public static int activity_live_player = 2131623976;

        public static int activity_video_player = 2131623997;

        public static int layout_exo_control = 2131624129;

        public static int layout_live_control = 2131624132;

        public static int video_player_controls = 2131624498;
    }

    public static final class string {

        private string() {
        }

        public static int dialog_close = 2132017330;

        public static int dialog_confirm = 2132017331;

        public static int dialog_free_user_close = 2132017343;

        public static int fast_switch_divide_point = 2132017584;

        public static int fast_switch_favorite_add = 2132017585;

        public static int fast_switch_favorite_remove = 2132017586;

        public static int fast_switch_favorite_tab_name = 2132017587;

        public static int fast_switch_long_press_favorite = 2132017588;

        public static int fast_switch_my_channel_tab = 2132017589;

        public static int fast_switch_options = 2132017590;

        public static int fast_switch_title = 2132017591;

        public static int live_tv_3_hours_continue = 2132017721;

        public static int live_tv_3_hours_stop = 2132017722;

        public static int live_tv_3_hours_title = 2132017723;

        public static int live_tv_long_play_msg = 2132017724;

        public static int live_tv_long_play_title = 2132017725;

        public static int you_are_watching_live = 2132018544;
    }
}
