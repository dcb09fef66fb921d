package com.cy.business.core_strategy;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.cy.business.core_strategy";
  public static final String BUILD_TYPE = "debug";
}
