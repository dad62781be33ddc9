/*
 * String constants used as keys elsewhere in the library; being static final compile-time
 * constants, their values are inlined into callers, so changing one requires recompiling those
 * callers.
 */
package com.obmemex.librarywidget.constant;

public class WidgetConstant {
    public final static String AMINO_PLAYER_CHANNEL_ID= "channel_id";
    public final static String AMINO_PLAYER_HAS_CHAPTER= "has_chapter";
    public final static String AMINO_PLAYER_DATA = "video_data";
    public final static String AMINO_PLAYER_IS_RESTART = "is_restart";
    public final static String AMINO_PLAYER_IS_PLAY = "is_play";
    public final static String AMINO_PLAYER_EPGPROGRAM_DATA = "epgprogram_data";

    //Amino player non subscribe item
    public final static String AMINO_PLAYER_NON_SUBSCRIBE = "amino_player_non_subscribe";
}
