package com.obmemex.business_module_ga;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int ic_logo = 2131231270;

        private drawable() {
        }
    }

    public static final class layout {
        public static int activity_ga = 2131623972;

        private layout() {
        }
    }

    public static final class style {
        public static int transparent_activity = 2132084104;

        private style() {
        }
    }

    public static final class color {
        public static int transparent_background = 2131100748;

        private color() {
        }
    }
}
