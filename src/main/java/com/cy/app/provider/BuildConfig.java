package com.cy.app.provider;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.cy.app.provider";
  public static final String BUILD_TYPE = "debug";
}
