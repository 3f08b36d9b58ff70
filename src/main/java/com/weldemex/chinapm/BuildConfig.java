package com.weldemex.chinapm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.weldemex.chinapm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "chinapm";
  public static final String UPDATE_CODE = "chinapm";
  public static final int VERSION_CODE = 149;
  public static final String VERSION_NAME = "4.6.9.4";
  public static final String VERSION_TYPE = "release";
}
