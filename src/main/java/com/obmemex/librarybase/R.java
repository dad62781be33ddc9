package com.obmemex.librarybase;

public final class R {
    private R() {}

    public static final class array {
        public static int mup_color_list = 2130903045;

        private array() {}
    }
}
