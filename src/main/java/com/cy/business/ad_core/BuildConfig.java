package com.cy.business.ad_core;

public final class BuildConfig {
  public static final boolean debug = Boolean.parseBoolean("true");
  public static final String applicationId = "com.cy.business.ad_core";
  public static final String buildType = "debug";
}
