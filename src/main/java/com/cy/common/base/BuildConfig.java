package com.cy.common.base;

public final class BuildConfig {
  public static final boolean debug = Boolean.parseBoolean("true");
  public static final String applicationId = "com.cy.common.base";
  public static final String buildType = "debug";
  public static final String versionName = "1209-402fa1fc";
}
