package com.obmemex.nowotttv.core.media;

public final class R {
  private R() {
  }
}
