package com.cy.business.core_strategy;

public final class BuildConfig {
  public static final boolean debug = Boolean.parseBoolean("true");
  public static final String applicationId = "com.cy.business.core_strategy";
  public static final String buildType = "debug";
}
