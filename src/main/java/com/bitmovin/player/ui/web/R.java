package com.bitmovin.player.ui.web;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static int ad_container = 2131427451;
        public static int bmp_content_frame = 2131427522;
        public static int bmp_shutter = 2131427523;
        public static int poster_image = 2131428786;
    }

    public static final class layout {
        private layout() {}

        public static int view_bitmovin_player = 2131624507;
    }
}
