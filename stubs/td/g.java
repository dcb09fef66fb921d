// Stand-in for the web cache library's builder: it keeps the settings that h.l() applies.
package td;

import android.content.Context;

import java.io.File;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

/**
 * Collects cache settings through chained setters, each storing its argument unchecked and
 * returning this same builder; b() is the only public way to create one.
 */
public class g {

    public final Context context;
    public File cacheDir;
    public File dynamicCacheDir;
    public long cacheSize;
    public int connectTimeoutSeconds;
    public int readTimeoutSeconds;
    public boolean debug;
    public CacheType cacheType;
    public CacheExtensionConfig extensionConfig;

    private g(Context context) {
        this.context = context;
    }

    public static g b(Context context) {
        return new g(context);
    }

    public g u(File dir) {
        cacheDir = dir;
        return this;
    }

    public g A(File dir) {
        dynamicCacheDir = dir;
        return this;
    }

    public g v(long size) {
        cacheSize = size;
        return this;
    }

    public g x(int seconds) {
        connectTimeoutSeconds = seconds;
        return this;
    }

    public g B(int seconds) {
        readTimeoutSeconds = seconds;
        return this;
    }

    public g y(boolean isDebug) {
        debug = isDebug;
        return this;
    }

    public g w(CacheType type) {
        cacheType = type;
        return this;
    }

    public g t(CacheExtensionConfig config) {
        extensionConfig = config;
        return this;
    }
}
