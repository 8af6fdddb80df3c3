package com.project.education.wisdom;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.project.education.wisdom";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 2001007;
  public static final String VERSION_NAME = "2.1.7";
}
