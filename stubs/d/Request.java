/*
 * Stand-in for the HTTP client's request and its builder, on okhttp3.
 */
package d;

import okhttp3.Headers;

public final class Request {
    final okhttp3.Request request;

    Request(okhttp3.Request request) {
        this.request = request;
    }

    /** A headers builder. */
    public static final class HeadersBuilder {
        final Headers.Builder headers = new Headers.Builder();

        /** Removes the named header. */
        public HeadersBuilder removeAll(String name) {
            headers.removeAll(name);
            return this;
        }
    }

    public static final class Builder {
        private String url;
        public final HeadersBuilder headers = new HeadersBuilder();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** Sets the named header. */
        public Builder header(String name, String value) {
            headers.headers.set(name, value);
            return this;
        }

        public Request build() {
            return new Request(new okhttp3.Request.Builder().url(url).headers(headers.headers.build()).build());
        }
    }
}
