package com.obmemex;

public final class R {
    private R() {}
}
