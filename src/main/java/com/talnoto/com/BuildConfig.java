package com.talnoto.com;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.talnoto.com";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "talnoto";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.39";
}
