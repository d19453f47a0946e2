/*
 * Stand-in for the HTTP client's request and its builder, on okhttp3.
 */
package d;

import okhttp3.Headers;
import okhttp3.Request;

public final class H {
    final Request a;

    H(Request request) {
        a = request;
    }

    /** A headers builder. */
    public static final class b_2 {
        final Headers.Builder a = new Headers.Builder();

        /** Removes the named header. */
        public b_2 c(String name) {
            a.removeAll(name);
            return this;
        }
    }

    public static final class a_2 {
        private String url;
        public final b_2 c_4 = new b_2();

        public a_2 a(String url) {
            this.url = url;
            return this;
        }

        /** Sets the named header. */
        public a_2 a(String name, String value) {
            c_4.a.set(name, value);
            return this;
        }

        public H a() {
            return new H(new Request.Builder().url(url).headers(c_4.a.build()).build());
        }
    }
}
