package com.obmemex.business_module_landing;

public final class R {
  private R() {}

  public static final class anim {
    public static int anim_bottom_in = 0x7f01000d;
    public static int anim_bottom_out = 0x7f01000e;
    
    private anim() {}
  }
  public static final class array {
    public static int menu_items = 0x7f030003;
    public static int menu_items_for_guest = 0x7f030004;
    public static int soccer_menu_items = 0x7f030008;
    
    private array() {}
  }
  public static final class attr {
    public static int applyColorFilter = 0x7f040041;
    public static int backgroundRes = 0x7f04005f;
    public static int displayTopText = 0x7f04020c;
    public static int focusIconColorFilter = 0x7f0402a3;
    public static int icon = 0x7f040314;
    public static int icon_height = 0x7f04031d;
    public static int icon_width = 0x7f040321;
    public static int name = 0x7f040480;
    public static int textInVisible = 0x7f04065c;
    
    private attr() {}
  }
  public static final class dimen {
    public static int activity_main_iv_poster_background_height = 0x7f07005f;
    public static int activity_main_iv_poster_background_width = 0x7f070060;
    public static int activity_main_rcu_input_marginEnd = 0x7f070061;
    public static int activity_main_rcu_input_marginTop = 0x7f070062;
    public static int activity_soccer_menu_tab_inboxmsg_marginTop = 0x7f070063;
    public static int activity_soccer_menu_tab_notification_marginTop = 0x7f070064;
    public static int activity_soccer_menu_tab_setting_marginTop = 0x7f070065;
    public static int activity_soccer_soccer_tab_marginTop = 0x7f070066;
    public static int activity_soccer_soccer_tab_width = 0x7f070067;
    public static int activity_subscription_help_btn_retry_activation_marginTop = 0x7f070068;
    public static int activity_subscription_help_qr_layout_marginTop = 0x7f070069;
    public static int activity_subscription_help_qr_layout_padding = 0x7f07006a;
    public static int activity_subscription_help_qr_layout_width = 0x7f07006b;
    public static int activity_subscription_help_tv_error_code_marginBottom = 0x7f07006c;
    public static int activity_subscription_help_tv_offline_error_fix_tip_marginBottom = 0x7f07006d;
    public static int activity_subscription_help_tv_qr_code_marginEnd = 0x7f07006e;
    public static int activity_subscription_help_tv_qr_code_marginTop = 0x7f07006f;
    public static int activity_subscription_help_tv_subscribe_first_marginTop = 0x7f070070;
    public static int boot_up_error_btn_proceed_marginTop = 0x7f07007d;
    public static int boot_up_error_btn_proceed_width = 0x7f07007e;
    public static int boot_up_error_tv_content_marginTop = 0x7f07007f;
    public static int boot_up_error_tv_error_code_marginBottom = 0x7f070080;
    public static int boot_up_error_tv_error_code_marginEnd = 0x7f070081;
    public static int boot_up_error_tv_title_marginStart = 0x7f070082;
    public static int boot_up_error_tv_title_marginTop = 0x7f070083;
    public static int connection_help_iv_first_height = 0x7f0700a6;
    public static int connection_help_iv_first_width = 0x7f0700a7;
    public static int connection_help_step2_container_marginStart = 0x7f0700a8;
    public static int connection_help_tv_step_1_marginTop = 0x7f0700a9;
    public static int connection_help_tv_step_2_marginStart = 0x7f0700aa;
    public static int connection_help_tv_step_content_1_marginStart = 0x7f0700ab;
    public static int connection_help_tv_step_tip_marginTop = 0x7f0700ac;
    public static int connection_help_tv_title_marginTop = 0x7f0700ad;
    public static int connection_help_widget_contact_marginTopBottom = 0x7f0700ae;
    public static int connection_help_widget_contact_width = 0x7f0700af;
    public static int connection_help_widget_subscriber_marginLeft = 0x7f0700b0;
    public static int dialog_contact_us_qr_layout_width = 0x7f0700eb;
    public static int dialog_tv_offline_tv_title_padding = 0x7f0700f1;
    public static int schedule_detail_listitem_width = 0x7f0706e9;
    public static int soccer_schedule_ch_left_lin_height = 0x7f070729;
    public static int soccer_schedule_ch_left_lin_width = 0x7f07072a;
    public static int soccer_schedule_empty_view_height = 0x7f07072b;
    public static int soccer_schedule_empty_view_width = 0x7f07072c;
    public static int soccer_schedule_recycler_view_width = 0x7f07072d;
    
    private dimen() {}
  }
  public static final class drawable {
    public static int landing_top_let = 0x7f0802d3;
    public static int landing_top_right = 0x7f0802d4;
    public static int n_bg_orange_oval = 0x7f08036e;
    public static int n_bg_white_oval_10 = 0x7f080373;
    public static int poster_gradient_l_shape_home_now_svg = 0x7f0803f8;
    public static int subcription_error_bg = 0x7f08048e;
    
    private drawable() {}
  }
  public static final class id {
    public static int background_container = 0x7f0b00a4;
    public static int badge_indicator = 0x7f0b00a9;
    public static int bg_progress_bar = 0x7f0b00ba;
    public static int blurView = 0x7f0b00bf;
    public static int btn_close = 0x7f0b00e5;
    public static int ch_gridview = 0x7f0b0126;
    public static int ch_left_lin = 0x7f0b0127;
    public static int ch_right_lin = 0x7f0b0129;
    public static int date_day = 0x7f0b0175;
    public static int empty_view = 0x7f0b0207;
    public static int fg_container = 0x7f0b0275;
    public static int fg_soccer_home = 0x7f0b0278;
    public static int fl_app = 0x7f0b02c0;
    public static int fl_inbox_message = 0x7f0b02c5;
    public static int fl_notification = 0x7f0b02c7;
    public static int fl_poster_layer = 0x7f0b02c9;
    public static int fl_profile = 0x7f0b02cb;
    public static int fl_search = 0x7f0b02cc;
    public static int fl_setting = 0x7f0b02cd;
    public static int focus_catcher = 0x7f0b02d3;
    public static int fragment_container = 0x7f0b02da;
    public static int frameLayout = 0x7f0b02de;
    public static int imageView = 0x7f0b0345;
    public static int item_schedule_detail_view = 0x7f0b036d;
    public static int iv_channel_logo_background = 0x7f0b039b;
    public static int iv_channel_logo_foreground = 0x7f0b039c;
    public static int iv_full_screen_poster = 0x7f0b03aa;
    public static int iv_poster_background = 0x7f0b03c8;
    public static int iv_poster_foreground = 0x7f0b03c9;
    public static int iv_qr = 0x7f0b03ce;
    public static int iv_scroll_mask = 0x7f0b03d3;
    public static int kids_view = 0x7f0b0418;
    public static int landing_activity_layout = 0x7f0b041b;
    public static int layout_loading_view = 0x7f0b0427;
    public static int layout_movie_meta = 0x7f0b0429;
    public static int logo_fade_576p = 0x7f0b04af;
    public static int menu_layout = 0x7f0b04ee;
    public static int qr_layout = 0x7f0b0601;
    public static int rcu_input = 0x7f0b0620;
    public static int recycler_view = 0x7f0b0623;
    public static int soccer_line1 = 0x7f0b069b;
    public static int soccer_tab = 0x7f0b069c;
    public static int tabHorizontalGridView = 0x7f0b06d5;
    public static int textView = 0x7f0b06f0;
    public static int top_textView = 0x7f0b071d;
    public static int tv_content = 0x7f0b077c;
    public static int tv_detail = 0x7f0b0788;
    public static int tv_title = 0x7f0b083b;
    public static int tv_user_nickname = 0x7f0b084e;
    public static int view_video_c_shape_foreground = 0x7f0b088b;
    public static int watch_list_fragment = 0x7f0b089f;
    public static int week_day = 0x7f0b08a6;
    
    private id() {}
  }
  public static final class layout {
    public static int activity_discover = 0x7f0e0020;
    public static int activity_main = 0x7f0e0029;
    public static int activity_panda = 0x7f0e0034;
    public static int activity_rent = 0x7f0e0036;
    public static int activity_soccer = 0x7f0e003a;
    public static int fragment_loading = 0x7f0e0087;
    public static int fragment_soccer_schedule = 0x7f0e0092;
    public static int item_schedule_detail_listitem = 0x7f0e00a8;
    public static int item_soccer_schedule = 0x7f0e00aa;
    public static int item_soccer_schedule_right_top = 0x7f0e00ac;
    public static int layout_main_background = 0x7f0e00c6;
    public static int n_dialog_contact_us = 0x7f0e0170;
    public static int n_item_button_icon = 0x7f0e018d;
    public static int widget_badge_icon_button = 0x7f0e0251;
    
    private layout() {}
  }
  public static final class string {
    public static int barker_ch_today = 0x7f140039;
    public static int barker_ch_tomorrow = 0x7f14003a;
    public static int barker_ch_yesterday = 0x7f14003b;
    public static int boot_offline_subscribe_hotline = 0x7f14003e;
    public static int dialog_close = 0x7f1400b2;
    public static int dialog_confirm = 0x7f1400b3;
    public static int dialog_oops = 0x7f1400c2;
    public static int dialog_with_error_code = 0x7f1400d6;
    public static int landing_apps_title = 0x7f1401fd;
    public static int landing_rail_title_featured_apps = 0x7f1401fe;
    public static int msg_boot_retry_completed = 0x7f14027b;
    public static int msg_boot_retrying = 0x7f14027c;
    public static int open_notification_panel_failed = 0x7f140317;
    public static int page_title_now_video_express = 0x7f140336;
    public static int tv_language_access_install_app = 0x7f140478;
    public static int tv_language_close = 0x7f140493;
    public static int tv_language_dialog_tv_offline = 0x7f14049c;
    public static int tv_language_need_help = 0x7f1404da;
    public static int tv_language_retry_activation = 0x7f14050a;
    public static int tv_language_subscribe_first = 0x7f140514;
    public static int tv_language_subscribe_second = 0x7f140516;
    public static int tv_language_subscribe_third = 0x7f140517;
    public static int tv_language_subscribe_tips = 0x7f140518;
    public static int tv_language_subscribe_today = 0x7f140519;
    public static int tv_offline_contact_us = 0x7f140548;
    public static int tv_offline_error_msg_template = 0x7f140549;
    public static int tv_offline_subscriber = 0x7f14054a;
    public static int tv_scan_qr_code_tech = 0x7f140555;
    public static int tv_scan_qr_code_tech_line_break = 0x7f140556;
    public static int tv_scan_qr_code_tip = 0x7f140557;
    public static int url_panda_page_full_screen_poster = 0x7f140565;
    public static int url_panda_page_qrcode = 0x7f140566;
    
    private string() {}
  }
  public static final class style {
    public static int MyStyles = 0x7f150172;
    
    private style() {}
  }
  public static final class styleable {
    public static int[] IconButtonView = new int[] {
      0x7f040041, 0x7f04005f, 0x7f04020c,
      0x7f0402a3, 0x7f040314, 0x7f04031d,
      0x7f040321, 0x7f040480, 0x7f04065c
    };
    public static int IconButtonView_applyColorFilter = 0;
    public static int IconButtonView_backgroundRes = 1;
    public static int IconButtonView_displayTopText = 2;
    public static int IconButtonView_focusIconColorFilter = 3;
    public static int IconButtonView_icon = 4;
    public static int IconButtonView_icon_height = 5;
    public static int IconButtonView_icon_width = 6;
    public static int IconButtonView_name = 7;
    public static int IconButtonView_textInVisible = 8;
    private styleable() {}
  }
}
