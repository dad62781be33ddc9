package com.obmemex.library_logger;

public final class R {
    private R() {}
}
