package com.zenvimex.app;

public final class BuildConfig {

  public static final boolean DEBUG = false;

  public static final boolean LOG_DEBUG = true;

  public static final boolean NEED_LOGGER = true;

  public static final String APPLICATION_ID = "com.zenvimex.app";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.1.3";

  public static final int VERSION_CODE = 113;

  public static final String AUTH_SECRET = "YOUR_AUTH_SECRET";
}
