package com.obmemex.nowotttv.core.basekotlin;

public final class R {
  private R() {
  }
}
