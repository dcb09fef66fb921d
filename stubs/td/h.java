// Stand-in for the web cache library's cache: l() takes the builder's settings and creates the
// cache folders.
package td;

public class h {

    private static final h INSTANCE = new h();

    public g settings;

    public static h k() {
        return INSTANCE;
    }

    public void l(g builder) {
        settings = builder;
        builder.cacheDir.mkdirs();
        builder.dynamicCacheDir.mkdirs();
    }
}
