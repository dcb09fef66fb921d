package com.cy.library.logger;

public final class BuildConfig {
  public static final boolean debug = Boolean.parseBoolean("true");
  public static final String applicationId = "com.cy.library.logger";
  public static final String buildType = "debug";
}
