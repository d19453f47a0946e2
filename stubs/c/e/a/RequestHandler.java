/*
 * Stand-in for the image loader's request handler: what NetworkRequestHandler extends.
 */
package c.e.a;

import android.net.NetworkInfo;

import com.squareup.picasso.Picasso;

import java.io.IOException;

import okio.Source;

public abstract class RequestHandler {
    /** A load's result: the body's source and where it came from. */
    public static final class Result {
        public final Source source;
        public final Picasso.LoadedFrom loadedFrom;

        public Result(Source source, Picasso.LoadedFrom loadedFrom) {
            this.source = source;
            this.loadedFrom = loadedFrom;
        }
    }

    /** Whether this handler can load the request. */
    public abstract boolean canHandleRequest(Request request);

    public abstract Result load(Request request, int networkPolicy) throws IOException;

    /** How many times a failed load is retried. */
    public abstract int getRetryCount();

    /** Whether a failed load should be retried. */
    public abstract boolean shouldRetry(boolean airplaneMode, NetworkInfo info);

    /** Whether the result can be read again. */
    public abstract boolean supportsReplay();
}
