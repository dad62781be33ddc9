package com.obmemex.library_amino;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131099689;
        public static int purple_200 = 2131100677;
        public static int purple_500 = 2131100678;
        public static int purple_700 = 2131100679;
        public static int teal_200 = 2131100735;
        public static int teal_700 = 2131100736;
        public static int white = 2131100751;

        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131231252;

        private drawable() {}
    }

    public static final class string {
        public static int app_name = 2132017200;

        private string() {}
    }

    public static final class style {
        public static int Theme_Nowtvstructure = 2132083492;

        private style() {}
    }
}
