package com.lanvavel.moonlight;

import java.util.Date;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvavel.moonlight.neil";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "neilProduction";
  public static final int VERSION_CODE = 112;
  public static final String VERSION_NAME = "1.0.60";
  public static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
  public static final boolean INTERNAL_BUILD = false;
  public static final int STORY_LINE = 8;
  public static final Date BUILD_TIME = new Date(1632125981750L);
  public static final String FLAVOR_environment = "production";
  public static final String FLAVOR_vampire = "neil";
}
