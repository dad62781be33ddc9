package com.obmemex.nowtv.nmaf.core;

public final class R {
  private R() {
  }

  public static final class string {
    private string() {
    }

    public static int notification_view=0x7f145500;
  }
}
