/*
 * Stand-in for the HTTP client's response body, on okhttp3.
 */
package d;

import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class M {
    private final ResponseBody body;

    M(ResponseBody body) {
        this.body = body;
    }

    public void close() {
        body.close();
    }

    /** Content length, -1 when unknown. */
    public long l() {
        return body.contentLength();
    }

    public BufferedSource m() {
        return body.source();
    }
}
