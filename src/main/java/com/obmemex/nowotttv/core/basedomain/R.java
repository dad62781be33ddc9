package com.obmemex.nowotttv.core.basedomain;

public final class R {
  private R() {}
}
