/*
 * Stand-in for the mobile-ads client's ad listener.
 */
package c.c.b.a.a;

public abstract class AdListener {
    /** Called when the shown ad is closed. */
    public void onAdClosed() {
    }
}
