package com.cy.business.ad_core;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.cy.business.ad_core";
  public static final String BUILD_TYPE = "debug";
}
