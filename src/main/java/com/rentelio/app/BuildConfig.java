package com.rentelio.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rentelio.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "rentelio";
  public static final int VERSION_CODE = 241;
  public static final String VERSION_NAME = "5.1.4.1";

  public static final String UPDATE_CODE = "edusohov3";
  public static final String VERSION_TYPE = "release";
  public static final String rightCer = "30:C5:3C:AF:27:A0:A3:7E:A7:7A:F3:6A:93:6E:70:B8:81:42:99:67";
}
