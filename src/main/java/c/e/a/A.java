package c.e.a;

import android.net.NetworkInfo;
import android.os.Handler;

import java.io.IOException;

/**
 * Handles only http and https requests. Maps the network policy bits onto a Cache-Control header
 * and reports transfer size.
 */
public class A extends L {
    public final r a;
    public final O b;

    static class a_2 extends IOException {
        public a_2(String message) {
            super(message);
        }
    }

    /**
     * Raised for non-2xx replies. Keeps the status code and the request's network policy, e.g.
     * message "HTTP 404" with code 404.
     */
    static final class b_2 extends IOException {
        public final int a;
        public final int b;

        public b_2(int code, int networkPolicy) {
            super("HTTP " + code);
            this.a = code;
            this.b = networkPolicy;
        }
    }

    public A(r downloader, O dispatcher) {
        this.a = downloader;
        this.b = dispatcher;
    }

    @Override public boolean a(J data) {
        String scheme = data.e.getScheme();
        return ("http".equals(scheme) || "https".equals(scheme));
    }

    @Override public L.a_2 a(J request, int networkPolicy) throws IOException {
        d.h cacheControl = null;
        // A policy of 0 adds no Cache-Control header at all.
        if (networkPolicy != 0) {
            if (z.a(networkPolicy)) {
                cacheControl = d.h.a;
            } else {
                d.h.a_2 builder = new d.h.a_2();

                if ((z.NO_CACHE.e & networkPolicy) != 0) {
                    builder.a();
                }
                if ((networkPolicy & z.NO_STORE.e) != 0) {
                    builder.b = true;
                }

                cacheControl = new d.h(builder);
            }
        }

        d.H.a_2 builder = new d.H.a_2();
        builder.a(request.e.toString());
        if (cacheControl != null) {
            // build the Cache-Control header value once and cache it on the object
            String headerValue = cacheControl.n;
            if (headerValue == null) {
                StringBuilder value = new StringBuilder();
                if (cacheControl.b) {
                    value.append("no-cache, ");
                }
                if (cacheControl.c) {
                    value.append("no-store, ");
                }
                if (cacheControl.d_4 != -1) {
                    value.append("max-age=");
                    value.append(cacheControl.d_4);
                    value.append(", ");
                }
                if (cacheControl.e != -1) {
                    value.append("s-maxage=");
                    value.append(cacheControl.e);
                    value.append(", ");
                }
                if (cacheControl.f_3) {
                    value.append("private, ");
                }
                if (cacheControl.g) {
                    value.append("public, ");
                }
                if (cacheControl.h) {
                    value.append("must-revalidate, ");
                }
                if (cacheControl.i != -1) {
                    value.append("max-stale=");
                    value.append(cacheControl.i);
                    value.append(", ");
                }
                if (cacheControl.j != -1) {
                    value.append("min-fresh=");
                    value.append(cacheControl.j);
                    value.append(", ");
                }
                if (cacheControl.k) {
                    value.append("only-if-cached, ");
                }
                if (cacheControl.l) {
                    value.append("no-transform, ");
                }
                if (cacheControl.m) {
                    value.append("immutable, ");
                }
                if (value.length() == 0) {
                    headerValue = "";
                } else {
                    value.delete(value.length() - 2, value.length());
                    headerValue = value.toString();
                }
                cacheControl.n = headerValue;
            }
            // An empty value removes any Cache-Control header instead of sending a blank one.
            if (headerValue.isEmpty()) {
                builder.c_4.c("Cache-Control");
            } else {
                builder.a("Cache-Control", headerValue);
            }
        }

        d.H request2 = builder.a();
        d.K response = ((d.G) ((d.E) ((B) a).a).a(request2)).a();
        d.M body = response.g;

        int code = response.c_4;
        // The body is closed before throwing so the connection is not leaked.
        if (!(code >= 200 && code < 300)) {
            body.close();
            throw new b_2(response.c_4, request.d);
        }

        // A non-null i means the response came from cache and is reported as DISK.
        E.b_2 loadedFrom = response.i == null ? E.b_2.NETWORK : E.b_2.DISK;
        // A cached response with zero length is rejected as an error rather than returned as an
        // empty image.
        if (loadedFrom == E.b_2.DISK && body.l() == 0L) {
            body.close();
            throw new A.a_2("Received response with 0 content-length header.");
        }
        // Only positive-length network responses are counted. Cache hits and unknown lengths send
        // nothing.
        if (loadedFrom == E.b_2.NETWORK && body.l() > 0L) {
            // hand the transferred size to the dispatcher's handler
            O dispatcher = b;
            long contentLength = body.l();
            Handler handler = dispatcher.c_4;
            handler.sendMessage(handler.obtainMessage(4, Long.valueOf(contentLength)));
        }

        return new L.a_2(body.m(), loadedFrom);
    }

    @Override public int a() {
        return 2;
    }

    /**
     * Allows a retry when there is no network info or the network is connected.
     */
    @Override public boolean a(boolean airplaneMode, NetworkInfo info) {
        return info == null || info.isConnected();
    }

    @Override public boolean b() {
        return true;
    }
}
