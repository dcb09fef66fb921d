package com.cy.library.net;

public final class BuildConfig {
  public static final boolean debug = Boolean.parseBoolean("true");
  public static final String applicationId = "com.cy.library.net";
  public static final String buildType = "debug";
}
