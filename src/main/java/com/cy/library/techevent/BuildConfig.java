package com.cy.library.techevent;

public final class BuildConfig {
  public static final boolean debug = Boolean.parseBoolean("true");
  public static final String applicationId = "com.cy.library.techevent";
  public static final String buildType = "debug";
}
