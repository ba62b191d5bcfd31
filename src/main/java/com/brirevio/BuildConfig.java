package com.brirevio;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brirevio";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 26104749;
  public static final String VERSION_NAME = "2026.10.02";
  public static final String BUILD_CONFIGURATION = "production";
  public static final Boolean CONVIVA_HAS_GATEWAY = false;
  public static final String CONVIVA_GATEWAY_URL = "";
  public static final String CONVIVA_KEY = "YOUR_CONVIVA_KEY";
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
  public static final boolean IS_HERMES_ENABLED = true;
}
