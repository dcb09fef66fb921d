package com.cy.common.event;

public final class BuildConfig {
  public static final boolean debug = Boolean.parseBoolean("true");
  public static final String applicationId = "com.cy.common.event";
  public static final String buildType = "debug";
}
