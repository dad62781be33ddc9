package com.obmemex.nowtv;

public final class R {
  private R() { }

  public static final class color {
    public static int background_gradient_end=0x7f060020;

    public static int background_gradient_start=0x7f060021;

    public static int black=0x7f060029;

    public static int default_background=0x7f060087;

    public static int fastlane_background=0x7f0600c0;

    public static int purple_200=0x7f060405;

    public static int purple_500=0x7f060406;

    public static int purple_700=0x7f060407;

    public static int search_opaque=0x7f06041d;

    public static int selected_background=0x7f060422;

    public static int teal_200=0x7f06043f;

    public static int teal_700=0x7f060440;

    public static int white=0x7f06044f;

    private color() { }
  }

  public static final class drawable {
    public static int bg_preview=0x7f0800e0;

    public static int default_background=0x7f080139;

    public static int ic_banner=0x7f0801d6;

    public static int ic_banner_background=0x7f0801d7;

    public static int ic_banner_foreground=0x7f0801d8;

    public static int ic_launcher=0x7f080213;

    public static int ic_launcher_background=0x7f080214;

    public static int ic_launcher_foreground=0x7f080215;

    public static int ic_launcher_now_background=0x7f080216;

    public static int ic_nowtv_logo_w_blackcircle=0x7f080235;

    public static int ic_window_splash_screen_animated=0x7f0802a6;

    public static int movie=0x7f080327;

    public static int nowtv_logo_banner=0x7f0803e5;

    public static int nowtv_logo_ic_launcher_foreground=0x7f0803e6;

    private drawable() { }
  }

  public static final class mipmap {
    public static int ic_banner=0x7f110004;

    public static int ic_banner_foreground=0x7f110005;

    public static int ic_launcher=0x7f110006;

    public static int ic_launcher_round=0x7f110007;

    private mipmap() { }
  }

  public static final class string {
    public static int app_name=0x7f140030;

    public static int browse_title=0x7f140045;

    public static int catalog_url=0x7f140054;

    public static int com_google_firebase_crashlytics_mapping_file_id=0x7f14007d;

    public static int content_notifications_disabled_prompt=0x7f140095;

    public static int gcm_defaultSenderId=0x7f1401d0;

    public static int global_search=0x7f1401d4;

    public static int google_api_key=0x7f1401d6;

    public static int google_app_id=0x7f1401d7;

    public static int google_crash_reporting_api_key=0x7f1401d8;

    public static int google_storage_bucket=0x7f1401d9;

    public static int project_id=0x7f1403cc;

    public static int title_notifications_disabled_prompt=0x7f140448;

    private string() { }
  }

  public static final class style {
    public static int LaunchBlackFullScreenTheme=0x7f15015a;

    public static int Theme_NowTV=0x7f150321;

    public static int Theme_NowTV_SplashScreen=0x7f150322;

    private style() { }
  }

  public static final class xml {
    public static int network_security_config=0x7f180002;

    public static int searchable=0x7f180003;

    private xml() { }
  }
}
