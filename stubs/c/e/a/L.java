/*
 * Stand-in for the image loader's request handler: what A extends.
 */
package c.e.a;

import android.net.NetworkInfo;

import java.io.IOException;

import okio.Source;

public abstract class L {
    /** A load's result: the body's source and where it came from. */
    public static final class a_2 {
        public final Source a;
        public final E.b_2 b;

        public a_2(Source source, E.b_2 loadedFrom) {
            a = source;
            b = loadedFrom;
        }
    }

    /** Whether this handler can load the request. */
    public abstract boolean a(J request);

    public abstract a_2 a(J request, int networkPolicy) throws IOException;

    /** How many times a failed load is retried. */
    public abstract int a();

    /** Whether a failed load should be retried. */
    public abstract boolean a(boolean airplaneMode, NetworkInfo info);

    /** Whether the result can be read again. */
    public abstract boolean b();
}
