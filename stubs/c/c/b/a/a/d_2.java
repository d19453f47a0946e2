/*
 * Stand-in for the mobile-ads client's ad request and its builder.
 */
package c.c.b.a.a;

import java.util.HashSet;
import java.util.Set;

public final class d_2 {
    /** The request's data: the test devices it names. */
    public static final class b_2 {
        public final Set<String> a = new HashSet<>();

        public void a(String deviceId) {
            a.add(deviceId);
        }
    }

    public final b_2 a;

    private d_2(b_2 data) {
        a = data;
    }

    public static final class a_2 {
        public final b_2 a = new b_2();

        public d_2 a() {
            return new d_2(a);
        }
    }
}
