/*
 * Stand-in for the image loader's network policy: each value is one bit of a request's policy.
 */
package c.e.a;

public enum NetworkPolicy {
    NO_CACHE(1),
    NO_STORE(2),
    OFFLINE(4);

    public final int index;

    NetworkPolicy(int bit) {
        index = bit;
    }

    /** Whether the policy bits ask for offline only. */
    public static boolean isOfflineOnly(int networkPolicy) {
        return (networkPolicy & OFFLINE.index) != 0;
    }
}
