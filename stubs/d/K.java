/*
 * Stand-in for the HTTP client's response, on okhttp3.
 */
package d;

import okhttp3.Response;

public final class K {
    /** Status code. */
    public final int c_4;
    public final M g;
    /** The cache's response, null unless the reply came from the cache. */
    public final Response i;

    K(Response response) {
        c_4 = response.code();
        g = new M(response.body());
        i = response.cacheResponse();
    }
}
