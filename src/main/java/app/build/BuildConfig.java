package app.build;

/**
 * Compile-time constants get inlined into callers, so changing one requires recompiling them.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.motionsensor";
  public static final String BUILD_TYPE = "publish";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
