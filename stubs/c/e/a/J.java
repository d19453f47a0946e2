/*
 * Stand-in for the image loader's request: its Uri and network-policy bits.
 */
package c.e.a;

import android.net.Uri;

public final class J {
    public final Uri e;
    public final int d;

    public J(Uri uri, int networkPolicy) {
        e = uri;
        d = networkPolicy;
    }
}
