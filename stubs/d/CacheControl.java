/*
 * Stand-in for the HTTP client's cache control: its directives, -1 where a number is unset, and
 * headerValue, the header value that its reader caches.
 */
package d;

public final class CacheControl {
    /** Force-cache: only-if-cached, with max-stale at its largest. */
    public static final CacheControl FORCE_CACHE;

    static {
        Builder builder = new Builder();
        builder.onlyIfCached = true;
        builder.maxStaleSeconds = Integer.MAX_VALUE;
        FORCE_CACHE = new CacheControl(builder);
    }

    public final boolean noCache, noStore, onlyIfCached;
    public final int maxStaleSeconds;
    public boolean isPrivate, isPublic, mustRevalidate, noTransform, immutable;
    public int maxAgeSeconds = -1, sMaxAgeSeconds = -1, minFreshSeconds = -1;
    public String headerValue;

    public CacheControl(Builder builder) {
        noCache = builder.noCache;
        noStore = builder.noStore;
        maxStaleSeconds = builder.maxStaleSeconds;
        onlyIfCached = builder.onlyIfCached;
    }

    public static final class Builder {
        boolean noCache;
        public boolean noStore;
        boolean onlyIfCached;
        int maxStaleSeconds = -1;

        /** No-cache. */
        public Builder noCache() {
            noCache = true;
            return this;
        }
    }
}
