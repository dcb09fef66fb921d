package com.cy.app.provider;

public final class BuildConfig {
  public static final boolean debug = Boolean.parseBoolean("true");
  public static final String applicationId = "com.cy.app.provider";
  public static final String buildType = "debug";
}
