// Stand-in for the RePlugin plug-in framework: it holds the plug-ins loaded in this process
// and their versions. App.onCreate() loads the MAIN plug-in stand-in.
package com.qihoo360.replugin;

import com.torbedor.plugin.main.MainPlugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RePlugin {

    private static final Map<String, Integer> plugins = new ConcurrentHashMap<>();

    /**
     * The version of the named plug-in, or -1 when it is not loaded.
     */
    public static int getPluginVersion(String name) {
        Integer version = plugins.get(name);
        return version == null ? -1 : version;
    }

    public static class App {
        public static void onCreate() {
            MainPlugin.INSTANCE.load();
            plugins.put(MainPlugin.NAME, MainPlugin.VERSION);
        }
    }
}
