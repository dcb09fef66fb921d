package com.torbedor.utils;

import java.io.File;

/**
 * The app's own folder, FOLDER_NAME under the app's files dir.
 */
public final class PATH {

    public static String FOLDER_NAME;

    private PATH() {
    }

    public static void init() {
        new File(ContextUtils.getContext().getFilesDir(), FOLDER_NAME).mkdirs();
    }
}
