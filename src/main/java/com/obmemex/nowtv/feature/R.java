package com.obmemex.nowtv.feature;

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
    public static int cams_list_width = 2131165333;

    public static int cams_map_width = 2131165334;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int bottom_gradient = 2131230962;

    public static int ic_right_circle_arrow = 2131231315;

    private drawable() {
    }
  }

  public static final class id {
    public static int abcv_time_line = 2131427354;

    public static int btn_linear_layout = 2131427573;

    public static int cams_map = 2131427605;

    public static int channel_logo_number_spacer = 2131427632;

    public static int cl_root = 2131427648;

    public static int cl_time_line_root = 2131427649;

    public static int hgv_action_btn = 2131428127;

    public static int iv_add_to_watch = 2131428238;

    public static int iv_bg = 2131428244;

    public static int iv_blur = 2131428245;

    public static int iv_cams_map = 2131428248;

    public static int iv_channel_logo = 2131428250;

    public static int iv_content_bg = 2131428263;

    public static int iv_logo = 2131428286;

    public static int iv_logo_right = 2131428287;

    public static int iv_othertime = 2131428293;

    public static int iv_play = 2131428294;

    public static int iv_poster = 2131428295;

    public static int iv_program_bkg = 2131428298;

    public static int iv_time_line_icon = 2131428313;

    public static int lly_root = 2131428513;

    public static int main_fg = 2131428545;

    public static int rail_fragment_container = 2131428873;

    public static int rail_iv_main = 2131428874;

    public static int tag_live_replay = 2131429084;

    public static int time_layout = 2131429121;

    public static int top_lin = 2131429144;

    public static int tv_camera_map_title = 2131429213;

    public static int tv_channel = 2131429217;

    public static int tv_channel_id = 2131429218;

    public static int tv_channel_name = 2131429219;

    public static int tv_desc = 2131429255;

    public static int tv_epg_time = 2131429269;

    public static int tv_map_arrow = 2131429310;

    public static int tv_now = 2131429336;

    public static int tv_sub_title = 2131429414;

    public static int tv_subtitle = 2131429420;

    public static int tv_time = 2131429431;

    public static int tv_time_line_content = 2131429432;

    public static int tv_time_line_second = 2131429433;

    public static int tv_title = 2131429435;

    public static int vgv = 2131429485;

    public static int view_cams_list = 2131429497;

    public static int view_gradient_bkg = 2131429500;

    public static int view_left = 2131429503;

    public static int view_right = 2131429508;

    public static int view_stub = 2131429509;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_coming_up = 2131623967;

    public static int fragment_camera_map = 2131624066;

    public static int fragment_coming_up_guide = 2131624067;

    public static int fragment_disney_program_detail = 2131624068;

    public static int fragment_epg_linear_program_detail = 2131624069;

    public static int fragment_time_line = 2131624084;

    public static int n_row_item_action_button_customize_time_line_view = 2131624420;

    public static int n_row_item_time_line = 2131624423;

    public static int row_item_camera_map_channel = 2131624481;

    public static int view_camera_map_list = 2131624508;

    public static int view_coming_up_guide = 2131624511;

    public static int view_coming_up_guide_no_bg = 2131624512;

    public static int view_coming_up_guide_wip = 2131624513;

    public static int view_panda_cams_map = 2131624518;

    private layout() {
    }
  }

  public static final class string {
    public static int app_name = 2132017200;

    public static int default_program_name = 2132017313;

    public static int map_arrow = 2132017751;

    public static int panda_live_cams = 2132017975;

    public static int tag_exclusive_placeholder = 2132018234;

    public static int tag_now = 2132018235;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_Androidtv = 2132083359;

    private style() {
    }
  }
}
