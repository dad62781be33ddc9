package com.obmemex.data;

public final class R {
    private R() {
    }
}
