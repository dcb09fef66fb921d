package com.cy.library.autowired;

public final class BuildConfig {
  public static final boolean debug = Boolean.parseBoolean("true");
  public static final String applicationId = "com.cy.library.autowired";
  public static final String buildType = "debug";
}
