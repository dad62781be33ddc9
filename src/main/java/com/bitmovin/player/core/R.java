package com.bitmovin.player.core;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int initialize_player = 2130969426;
        public static int playback_isAutoPlay = 2130969849;
        public static int playback_isMuted = 2130969850;
        public static int playback_isTimeShiftEnabled = 2130969851;
        public static int style_playerUiCss = 2130970087;
        public static int style_playerUiJs = 2130970088;
        public static int style_supplementalPlayerUiCss = 2130970089;
        public static int surface_type = 2130970111;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bitmovin_notification_replay = 2131230954;
    }

    public static final class id {
        private id() {
        }

        public static int ll_container = 2131428482;
        public static int media_route_menu_item = 2131428587;
        public static int surface_view = 2131429071;
        public static int texture_view = 2131429115;
    }

    public static final class layout {
        private layout() {
        }

        public static int fragment_bitmovin_player = 2131624065;
    }

    public static final class menu {
        private menu() {
        }

        public static int expanded_controller = 2131755008;
    }

    public static final class plurals {
        private plurals() {
        }

        public static int item = 2131886082;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2132017200;
        public static int bitmovin_controls_replay_description = 2132017213;
        public static int dead_lock = 2132017312;
        public static int downloading = 2132017386;
        public static int drm_general = 2132017387;
        public static int drm_key_expired = 2132017388;
        public static int drm_request_failed = 2132017389;
        public static int drm_unsupported = 2132017390;
        public static int file_access_denied = 2132017593;
        public static int finished = 2132017606;
        public static int folder_locked = 2132017608;
        public static int license_authentication_failed = 2132017713;
        public static int license_key_not_found = 2132017714;
        public static int media_route_menu_title = 2132017774;
        public static int metadata_parsing_failed = 2132017782;
        public static int no_options_available = 2132017918;
        public static int offline_channel_name = 2132017933;
        public static int offline_download_failed = 2132017934;
        public static int offline_general_error = 2132017935;
        public static int offline_general_warning = 2132017936;
        public static int offline_insufficient_storage = 2132017937;
        public static int pending = 2132017987;
        public static int player_decoding_capabilities_error = 2132018014;
        public static int player_decoding_failed_error = 2132018015;
        public static int player_decoding_general_error = 2132018016;
        public static int player_decoding_initialization_error = 2132018017;
        public static int player_decoding_unsupported_error = 2132018018;
        public static int player_general_error = 2132018019;
        public static int player_general_warning = 2132018020;
        public static int player_inconsistent_integration_state = 2132018022;
        public static int player_timeout_error = 2132018031;
        public static int remote_device = 2132018144;
        public static int source_general_error = 2132018204;
        public static int source_io_clear_text_error = 2132018205;
        public static int source_io_connection_error = 2132018206;
        public static int source_io_general_error = 2132018207;
        public static int source_io_http_status_error = 2132018208;
        public static int source_io_timeout_error = 2132018209;
        public static int subtitle_loading_failed = 2132018229;
        public static int subtitle_parsing_failed = 2132018230;
        public static int thumbnail_loading_failed = 2132018242;
        public static int thumbnail_parsing_failed = 2132018243;
        public static int unsupported_codec_or_format = 2132018528;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int PlayerView_ad_marker_color = 0;
        public static int PlayerView_ad_marker_width = 1;
        public static int PlayerView_animation_enabled = 2;
        public static int PlayerView_artwork_display_mode = 3;
        public static int PlayerView_auto_show = 4;
        public static int PlayerView_bar_gravity = 5;
        public static int PlayerView_bar_height = 6;
        public static int PlayerView_buffered_color = 7;
        public static int PlayerView_controller_layout_id = 8;
        public static int PlayerView_default_artwork = 9;
        public static int PlayerView_fastforward_icon = 10;
        public static int PlayerView_fastforward_increment = 11;
        public static int PlayerView_fullscreen_enter_icon = 12;
        public static int PlayerView_fullscreen_exit_icon = 13;
        public static int PlayerView_hide_during_ads = 14;
        public static int PlayerView_hide_on_touch = 15;
        public static int PlayerView_image_display_mode = 16;
        public static int PlayerView_initialize_player = 17;
        public static int PlayerView_keep_content_on_player_reset = 18;
        public static int PlayerView_next_icon = 19;
        public static int PlayerView_pause_icon = 20;
        public static int PlayerView_play_icon = 21;
        public static int PlayerView_playback_isAutoPlay = 22;
        public static int PlayerView_playback_isMuted = 23;
        public static int PlayerView_playback_isTimeShiftEnabled = 24;
        public static int PlayerView_played_ad_marker_color = 25;
        public static int PlayerView_played_color = 26;
        public static int PlayerView_player_layout_id = 27;
        public static int PlayerView_previous_icon = 28;
        public static int PlayerView_repeat_all_icon = 29;
        public static int PlayerView_repeat_off_icon = 30;
        public static int PlayerView_repeat_one_icon = 31;
        public static int PlayerView_repeat_toggle_modes = 32;
        public static int PlayerView_resize_mode = 33;
        public static int PlayerView_rewind_icon = 34;
        public static int PlayerView_rewind_increment = 35;
        public static int PlayerView_scrubber_color = 36;
        public static int PlayerView_scrubber_disabled_size = 37;
        public static int PlayerView_scrubber_dragged_size = 38;
        public static int PlayerView_scrubber_drawable = 39;
        public static int PlayerView_scrubber_enabled_size = 40;
        public static int PlayerView_show_buffering = 41;
        public static int PlayerView_show_shuffle_button = 42;
        public static int PlayerView_show_subtitle_button = 43;
        public static int PlayerView_show_timeout = 44;
        public static int PlayerView_show_vr_button = 45;
        public static int PlayerView_shuffle_off_icon = 46;
        public static int PlayerView_shuffle_on_icon = 47;
        public static int PlayerView_shutter_background_color = 48;
        public static int PlayerView_style_playerUiCss = 49;
        public static int PlayerView_style_playerUiJs = 50;
        public static int PlayerView_style_supplementalPlayerUiCss = 51;
        public static int PlayerView_subtitle_off_icon = 52;
        public static int PlayerView_subtitle_on_icon = 53;
        public static int PlayerView_surface_type = 54;
        public static int PlayerView_time_bar_min_update_interval = 55;
        public static int PlayerView_touch_target_height = 56;
        public static int PlayerView_unplayed_color = 57;
        public static int PlayerView_use_artwork = 58;
        public static int PlayerView_use_controller = 59;
        public static int PlayerView_vr_icon = 60;
        public static int[] PlayerView = new int[]{2130968617, 2130968618, 2130968639, 2130968649, 2130968661, 2130968695, 2130968696, 2130968750, 2130969017, 2130969081, 2130969211, 2130969212, 2130969278, 2130969279, 2130969350, 2130969351, 2130969395, 2130969426, 2130969472, 2130969743, 2130969794, 2130969826, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969876, 2130969903, 2130969904, 2130969906, 2130969907, 2130969909, 2130969915, 2130969916, 2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130970021, 2130970026, 2130970027, 2130970028, 2130970029, 2130970032, 2130970033, 2130970034, 2130970087, 2130970088, 2130970089, 2130970102, 2130970103, 2130970111, 2130970271, 2130970303, 2130970328, 2130970336, 2130970337, 2130970349};
    }
}
