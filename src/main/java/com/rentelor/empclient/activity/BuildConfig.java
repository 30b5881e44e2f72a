package com.rentelor.empclient.activity;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.rentelor.empclient.activity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 139;
  public static final String VERSION_NAME = "2.3.8";
  public static final boolean LOG_OPEN = false;
  public static final String SERVER_URL = "http://api.salon.example";
}
