package com.obmemex.nowtv.core.session;

public final class R {
  private R() {
  }
}
