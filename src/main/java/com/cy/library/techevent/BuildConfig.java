package com.cy.library.techevent;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.cy.library.techevent";
  public static final String BUILD_TYPE = "debug";
}
