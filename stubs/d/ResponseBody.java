/*
 * Stand-in for the HTTP client's response body, on okhttp3.
 */
package d;

import okio.BufferedSource;

public final class ResponseBody {
    private final okhttp3.ResponseBody body;

    ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public void close() {
        body.close();
    }

    /** Content length, -1 when unknown. */
    public long contentLength() {
        return body.contentLength();
    }

    public BufferedSource source() {
        return body.source();
    }
}
