package com.nornelor.mediaplayer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.nornelor.mediaplayer";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.14.1-amino.2023.2.39";
  public static final int VERSION_CODE = 1;
  // Extended field
  public static final String AMINO_LIBRARY_VERSION = "2.14.1-amino.2023.2.39";

}
