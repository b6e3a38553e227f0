package com.example.jsrouter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.mis.jsrouter";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "2.5.7";

  public static final int VERSION_CODE = 45;

  public static final int MIN_SDK_VERSION = 21;

  public static final boolean SHOW_LOG = false;

  public static final boolean GOOLGE_PLAY = false;
}
