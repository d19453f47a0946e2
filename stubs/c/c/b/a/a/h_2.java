/*
 * Stand-in for the mobile-ads client's interstitial ad. There is no ad network here: a load makes
 * the ad loaded at once, as if a blank ad had arrived, and showing it closes it at once, as a
 * user closing the ad would.
 */
package c.c.b.a.a;

import android.content.Context;

public final class h_2 {
    public final class a_2 {
        /** Loads an ad for the request's data. */
        public void a(d_2.b_2 requestData) {
            loaded = true;
        }

        /** Shows the loaded ad, which the user then closes. */
        public void c() {
            if (loaded) {
                loaded = false;
                if (listener != null) {
                    listener.a();
                }
            }
        }
    }

    public final a_2 a_5 = new a_2();
    private boolean loaded;
    private b listener;

    public h_2(Context context) {
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    public void a(b adListener) {
        listener = adListener;
    }
}
