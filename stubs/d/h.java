/*
 * Stand-in for the HTTP client's cache control: its directives, -1 where a number is unset, and
 * n, the header value that its reader caches.
 */
package d;

public final class h {
    /** Force-cache: only-if-cached, with max-stale at its largest. */
    public static final h a;

    static {
        a_2 builder = new a_2();
        builder.k = true;
        builder.i = Integer.MAX_VALUE;
        a = new h(builder);
    }

    /** no-cache, no-store, only-if-cached; max-stale */
    public final boolean b, c, k;
    public final int i;
    /** private, public, must-revalidate, no-transform, immutable; max-age, s-maxage, min-fresh */
    public boolean f_3, g, h, l, m;
    public int d_4 = -1, e = -1, j = -1;
    public String n;

    public h(a_2 builder) {
        b = builder.a;
        c = builder.b;
        i = builder.i;
        k = builder.k;
    }

    public static final class a_2 {
        boolean a;
        public boolean b;
        boolean k;
        int i = -1;

        /** No-cache. */
        public a_2 a() {
            a = true;
            return this;
        }
    }
}
