package com.torbedor.utils;

/**
 * Build values of the host, set by the application at start.
 */
public final class APPUtil {
    public static String APPLICATION_ID;
    public static int VERSION_CODE;
    public static String VERSION_NAME;
    public static boolean IS_DEBUG;
    public static boolean IS_DG_CONFIG;
    public static boolean IS_TOUFANG;
    public static String CUSTOMER_ID;
    public static String INNER_VERSION_CODE;

    private APPUtil() {
    }
}
