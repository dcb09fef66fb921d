// Stand-in for the web cache library's file extension settings: the extensions kept for every
// cache (k) and for one config (j).
package ren.yale.android.cachewebviewlib.config;

import java.util.HashSet;
import java.util.Set;

public class CacheExtensionConfig {

    public static final Set<String> globalExtensions = new HashSet<>();

    public final Set<String> extensions = new HashSet<>();

    public static void k(String extension) {
        globalExtensions.add(extension);
    }

    public void j(String extension) {
        extensions.add(extension);
    }
}
