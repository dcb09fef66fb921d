// Stand-in for the web cache library's cache modes.
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    NORMAL, FORCE
}
