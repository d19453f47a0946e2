/*
 * Loads http and https requests through the downloader's HTTP client. load turns the
 * network-policy bits into a Cache-Control header and caches the header text on the CacheControl
 * object. It then executes the call and, on a non-2xx status or an empty cached body, closes the
 * body and throws. Otherwise it reports network byte counts to the stats handler and returns the
 * open body source tagged DISK or NETWORK. Failed loads get two retries, allowed unless the
 * network info reports no connection.
 */
package c.e.a;

import android.net.NetworkInfo;
import android.os.Handler;

import com.squareup.picasso.Picasso;

import java.io.IOException;

public class NetworkRequestHandler extends RequestHandler {
    /**
     * Must be an OkHttp3Downloader: load casts it to reach the client, and any other type fails
     * there with ClassCastException.
     */
    public final Downloader downloader;
    public final Stats stats;

    /**
     * Thrown when a response served from the cache reports a content length of zero.
     */
    static class ContentLengthException extends IOException {
        public ContentLengthException(String message) {
            super(message);
        }
    }

    /**
     * The message is "HTTP " plus the status, e.g. "HTTP 404"; it keeps the request's own policy
     * bits.
     */
    static final class ResponseException extends IOException {
        public final int code;
        public final int networkPolicy;

        public ResponseException(int code, int networkPolicy) {
            super("HTTP " + code);
            this.code = code;
            this.networkPolicy = networkPolicy;
        }
    }

    public NetworkRequestHandler(Downloader downloader, Stats stats) {
        this.downloader = downloader;
        this.stats = stats;
    }

    @Override public boolean canHandleRequest(Request data) {
        String scheme = data.uri.getScheme();
        return ("http".equals(scheme) || "https".equals(scheme));
    }

    @Override public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        d.CacheControl cacheControl = null;
        // Policy 0 sets no Cache-Control header. Offline wins over the other bits, so 5
        // (OFFLINE|NO_CACHE) gives FORCE_CACHE, while 3 gives no-cache and no-store.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                cacheControl = d.CacheControl.FORCE_CACHE;
            } else {
                d.CacheControl.Builder builder = new d.CacheControl.Builder();

                if ((NetworkPolicy.NO_CACHE.index & networkPolicy) != 0) {
                    builder.noCache();
                }
                if ((networkPolicy & NetworkPolicy.NO_STORE.index) != 0) {
                    builder.noStore = true;
                }

                cacheControl = new d.CacheControl(builder);
            }
        }

        d.Request.Builder builder = new d.Request.Builder();
        builder.url(request.uri.toString());
        if (cacheControl != null) {
            // build the Cache-Control header value once and cache it on the object
            String headerValue = cacheControl.headerValue;
            // The text is built once per CacheControl and stored back on it: the shared
            // FORCE_CACHE yields "max-stale=2147483647, only-if-cached" on first use and reuses it
            // after, while builder-made objects are new on each call.
            if (headerValue == null) {
                StringBuilder value = new StringBuilder();
                if (cacheControl.noCache) {
                    value.append("no-cache, ");
                }
                if (cacheControl.noStore) {
                    value.append("no-store, ");
                }
                if (cacheControl.maxAgeSeconds != -1) {
                    value.append("max-age=");
                    value.append(cacheControl.maxAgeSeconds);
                    value.append(", ");
                }
                if (cacheControl.sMaxAgeSeconds != -1) {
                    value.append("s-maxage=");
                    value.append(cacheControl.sMaxAgeSeconds);
                    value.append(", ");
                }
                if (cacheControl.isPrivate) {
                    value.append("private, ");
                }
                if (cacheControl.isPublic) {
                    value.append("public, ");
                }
                if (cacheControl.mustRevalidate) {
                    value.append("must-revalidate, ");
                }
                if (cacheControl.maxStaleSeconds != -1) {
                    value.append("max-stale=");
                    value.append(cacheControl.maxStaleSeconds);
                    value.append(", ");
                }
                if (cacheControl.minFreshSeconds != -1) {
                    value.append("min-fresh=");
                    value.append(cacheControl.minFreshSeconds);
                    value.append(", ");
                }
                if (cacheControl.onlyIfCached) {
                    value.append("only-if-cached, ");
                }
                if (cacheControl.noTransform) {
                    value.append("no-transform, ");
                }
                if (cacheControl.immutable) {
                    value.append("immutable, ");
                }
                // Bits outside the three known ones, e.g. policy 8, set no directive and give an
                // empty value.
                if (value.length() == 0) {
                    headerValue = "";
                } else {
                    // Drops the trailing ", " left after the last directive.
                    value.delete(value.length() - 2, value.length());
                    headerValue = value.toString();
                }
                cacheControl.headerValue = headerValue;
            }
            // An empty value removes the header rather than sending it blank.
            if (headerValue.isEmpty()) {
                builder.headers.removeAll("Cache-Control");
            } else {
                builder.header("Cache-Control", headerValue);
            }
        }

        d.Request httpRequest = builder.build();
        // Runs the call synchronously on the calling thread.
        d.Response response = ((OkHttp3Downloader) downloader).client.newCall(httpRequest).execute();
        d.ResponseBody body = response.body;

        int code = response.code;
        // Any status outside 200–299 closes the body first, so the response is released, and then
        // throws.
        if (!(code >= 200 && code < 300)) {
            body.close();
            throw new ResponseException(response.code, request.networkPolicy);
        }

        // A non-null cacheResponse means the response came from cache and is reported as DISK.
        Picasso.LoadedFrom loadedFrom =
                response.cacheResponse == null ? Picasso.LoadedFrom.NETWORK : Picasso.LoadedFrom.DISK;
        // Only a length of exactly 0 is rejected; an unknown length of -1 passes.
        if (loadedFrom == Picasso.LoadedFrom.DISK && body.contentLength() == 0L) {
            body.close();
            throw new ContentLengthException("Received response with 0 content-length header.");
        }
        // Unknown (-1) or zero lengths from the network are not counted.
        if (loadedFrom == Picasso.LoadedFrom.NETWORK && body.contentLength() > 0L) {
            // hand the transferred size to the stats' handler
            Handler handler = stats.handler;
            // Message 4 is handled on the Stats looper, which adds the size to the total and bumps
            // the download count.
            handler.sendMessage(handler.obtainMessage(4, Long.valueOf(body.contentLength())));
        }

        // The body stays open; its source goes to the caller to read.
        return new RequestHandler.Result(body.source(), loadedFrom);
    }

    @Override public int getRetryCount() {
        return 2;
    }

    /**
     * Retries when connectivity is unknown (null info) or connected; airplaneMode is not
     * consulted.
     */
    @Override public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        return info == null || info.isConnected();
    }

    @Override public boolean supportsReplay() {
        return true;
    }
}
