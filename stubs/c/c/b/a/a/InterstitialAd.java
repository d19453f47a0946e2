/*
 * Stand-in for the mobile-ads client's interstitial ad. There is no ad network here: a load makes
 * the ad loaded at once, as if a blank ad had arrived, and showing it closes it at once, as a
 * user closing the ad would.
 */
package c.c.b.a.a;

import android.content.Context;

public final class InterstitialAd {
    public final class Delegate {
        /** Loads an ad for the request's data. */
        public void loadAd(AdRequest.RequestData requestData) {
            loaded = true;
        }

        /** Shows the loaded ad, which the user then closes. */
        public void show() {
            if (loaded) {
                loaded = false;
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
    }

    public final Delegate delegate = new Delegate();
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }
}
