package com.obmemex.common;

public final class R {

  private R() {}

  public static final class dimen {
    public static int library_common_progressBar_layout_height = 2131165857;
    public static int library_common_progressBar_layout_width = 2131165858;

    private dimen() {}
  }

  public static final class drawable {
    public static int ic_filter1 = 2131231240;
    public static int ic_filter2 = 2131231241;
    public static int ic_filter_icon_layer = 2131231242;
    public static int ic_sort_icon_layer = 2131231326;
    public static int loading_animation_drawable = 2131231501;
    public static int nowtv_loading = 2131231690;
    public static int nowtv_loading_black_bg = 2131231691;
    public static int nowtv_loading_svg_shot_00001 = 2131231692;
    public static int nowtv_loading_svg_shot_00002 = 2131231693;
    public static int nowtv_loading_svg_shot_00003 = 2131231694;
    public static int nowtv_loading_svg_shot_00004 = 2131231695;
    public static int nowtv_loading_svg_shot_00005 = 2131231696;
    public static int nowtv_loading_svg_shot_00006 = 2131231697;
    public static int nowtv_loading_svg_shot_00007 = 2131231698;
    public static int nowtv_loading_svg_shot_00008 = 2131231699;
    public static int nowtv_loading_svg_shot_00009 = 2131231700;
    public static int nowtv_loading_svg_shot_00010 = 2131231701;
    public static int nowtv_loading_svg_shot_00011 = 2131231702;
    public static int nowtv_loading_svg_shot_00012 = 2131231703;
    public static int nowtv_loading_svg_shot_00013 = 2131231704;
    public static int nowtv_loading_svg_shot_00014 = 2131231705;
    public static int nowtv_loading_svg_shot_00015 = 2131231706;
    public static int nowtv_loading_svg_shot_00016 = 2131231707;
    public static int nowtv_loading_svg_shot_00017 = 2131231708;
    public static int nowtv_loading_svg_shot_00018 = 2131231709;
    public static int nowtv_loading_svg_shot_00019 = 2131231710;
    public static int nowtv_loading_svg_shot_00020 = 2131231711;
    public static int nowtv_loading_svg_shot_00021 = 2131231712;
    public static int nowtv_loading_svg_shot_00022 = 2131231713;
    public static int nowtv_loading_svg_shot_00023 = 2131231714;
    public static int nowtv_loading_svg_shot_00024 = 2131231715;
    public static int nowtv_loading_svg_shot_00025 = 2131231716;

    private drawable() {}
  }

  public static final class id {
    public static int loadingView = 2131428516;
    public static int progressBar = 2131428855;

    private id() {}
  }

  public static final class layout {
    public static int layout_loading_progress_view = 2131624133;
    public static int n_loading_view = 2131624405;
    public static int n_loading_view_black = 2131624406;

    private layout() {}
  }

  public static final class string {
    public static int domain_catalog = 2132017373;
    public static int domain_content_qpa = 2132017375;
    public static int domain_nowe_config = 2132017376;
    public static int domain_npx = 2132017377;
    public static int domain_otl = 2132017378;
    public static int domain_search_popular_history = 2132017379;
    public static int domain_setting_match = 2132017380;
    public static int domain_stvapp = 2132017381;
    public static int filter_menu_all = 2132017594;
    public static int filter_menu_cantonese = 2132017595;
    public static int filter_menu_english = 2132017596;
    public static int filter_menu_japanese = 2132017597;
    public static int filter_menu_korean = 2132017598;
    public static int filter_menu_mandarin = 2132017599;
    public static int filter_menu_others = 2132017600;
    public static int filter_menu_rental = 2132017601;
    public static int filter_menu_subscribed = 2132017602;
    public static int filter_menu_subscribed_rental = 2132017603;
    public static int filter_menu_title = 2132017604;
    public static int filter_rental_label = 2132017605;
    public static int mynow_itemstatus_end = 2132017900;
    public static int mynow_itemstatus_end_tmr = 2132017901;
    public static int mynow_itemstatus_end_today = 2132017902;
    public static int mynow_itemstatus_epg_tmr = 2132017903;
    public static int mynow_itemstatus_epg_today = 2132017904;
    public static int mynow_itemstatus_episode = 2132017905;
    public static int mynow_itemstatus_latest = 2132017906;
    public static int mynow_itemstatus_more = 2132017907;
    public static int mynow_itemstatus_new = 2132017908;
    public static int mynow_itemstatus_rented = 2132017909;
    public static int mynow_itemstatus_rented_tmr = 2132017910;
    public static int mynow_itemstatus_rented_today = 2132017911;
    public static int mynow_itemstatus_resume = 2132017912;
    public static int mynow_itemstatus_scheduled = 2132017913;
    public static int mynow_itemstatus_scheduling = 2132017914;
    public static int mynow_itemstatus_videos = 2132017915;
    public static int now_tv_notification_listener = 2132017931;
    public static int rail_card_free_episode = 2132018133;
    public static int rail_card_subscribe = 2132018136;
    public static int sorting_menu_alphabetical = 2132018196;
    public static int sorting_menu_default = 2132018197;
    public static int sorting_menu_most_recent = 2132018198;
    public static int sorting_menu_title = 2132018199;
    public static int sorting_time_add = 2132018200;
    public static int sorting_time_expired = 2132018201;
    public static int sorting_time_latest = 2132018202;

    private string() {}
  }
}
