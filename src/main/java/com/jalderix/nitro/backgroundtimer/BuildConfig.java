package com.jalderix.nitro.backgroundtimer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.jalderix.nitro.backgroundtimer";
  public static final String BUILD_TYPE = "release";
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
  public static final boolean USE_CPP_SCHEDULER = true;
}
