/*
 * Stand-in for the image loader's request: its Uri and network-policy bits.
 */
package c.e.a;

import android.net.Uri;

public final class Request {
    public final Uri uri;
    public final int networkPolicy;

    public Request(Uri uri, int networkPolicy) {
        this.uri = uri;
        this.networkPolicy = networkPolicy;
    }
}
