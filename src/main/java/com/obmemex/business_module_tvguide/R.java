package com.obmemex.business_module_tvguide;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int bg_epg_program_detail = 2131230906;

    public static int ic_add_watchlist = 2131231177;

    public static int ic_on_watchlist = 2131231286;

    private drawable() {
    }
  }

  public static final class id {
    public static int blur_background = 2131427520;

    public static int epg_fragment = 2131427853;

    public static int fragment_container_view = 2131428059;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_epg = 2131623970;

    private layout() {
    }
  }

  public static final class string {
    public static int more_on_demand = 2132017786;

    public static int other_times = 2132017947;

    public static int tv_episode_sub_title = 2132018287;

    public static int tv_genre_adult_channels = 2132018289;

    public static int tv_genre_all_channels = 2132018290;

    public static int tv_genre_dtt_channels = 2132018291;

    public static int tv_genre_favorite_channels = 2132018292;

    public static int tv_genre_subscribed_channels = 2132018293;

    public static int tv_on_demand_till = 2132018507;

    public static int tv_season_sub_title = 2132018520;

    public static int watch_now = 2132018541;

    public static int watch_on_demand = 2132018542;

    private string() {
    }
  }
}
