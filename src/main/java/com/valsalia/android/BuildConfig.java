package com.valsalia.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valsalia.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "baidu";
  public static final int VERSION_CODE = 20160526;
  public static final String VERSION_NAME = "1.1.0";
  public static final String APP_NAME = "hxtt";
  public static final boolean LOG_DEBUG = false;
}
