/*
 * Stand-in for the HTTP client's response, on okhttp3.
 */
package d;

public final class Response {
    /** Status code. */
    public final int code;
    public final ResponseBody body;
    /** The cache's response, null unless the reply came from the cache. */
    public final okhttp3.Response cacheResponse;

    Response(okhttp3.Response response) {
        code = response.code();
        body = new ResponseBody(response.body());
        cacheResponse = response.cacheResponse();
    }
}
