package com.obmemex.librarybase;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.obmemex.librarybase";
  public static final String BUILD_TYPE = "debug";
  // Values kept through MmkvManager's encrypted accessors are stored encrypted.
  public static final boolean localEncryptEnable = true;
}
