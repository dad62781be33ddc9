package com.obmemex.nowotttv.route;

public final class R {
  private R() {
  }
}
