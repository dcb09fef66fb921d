package com.cy.library.persistence;

public final class BuildConfig {
  public static final boolean debug = Boolean.parseBoolean("true");
  public static final String applicationId = "com.cy.library.persistence";
  public static final String buildType = "debug";
}
