package com.landalix.appbasic;

public final class BuildConfig {

  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.landalix.appbasic";

  public static final String BUILD_TYPE = "release";

  public static final boolean NEED_LOGGER = false;

  public static final String AUTH_SECRET = "YOUR_AUTH_SECRET";
}
