/*
 * Stand-in for the in-app billing client's processor. There is no store here: nothing can be
 * bought, a purchase ends in a billing error, and the record of bought products answers no.
 */
package c.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class d_2 {
    /** Request code of the purchase flow, the only activity result this processor takes. */
    public static final int PURCHASE_REQUEST_CODE = 32459;
    /** Billing error code: the store is unavailable. */
    public static final int BILLING_UNAVAILABLE = 3;

    /** The billing handler: errors, purchases, restored history and initialization. */
    public interface b_2 {
        void a(int errorCode, Throwable error);

        void a(String productId, k details);

        void c();

        void d();
    }

    /** The record of bought products. */
    public static final class a_2 {
        private final Set<String> bought = new HashSet<>();

        /** Whether the product is bought. */
        public boolean a(String productId) {
            return bought.contains(productId);
        }

        /** Marks the product bought: for a test's own call only, as nothing here can buy. */
        public void b(String productId) {
            bought.add(productId);
        }
    }

    public final a_2 g = new a_2();
    private final b_2 handler;

    public d_2(Context context, String licenseKey, b_2 handler) {
        this.handler = handler;
    }

    /** Starts a purchase: with no store here, it reports a billing error to the handler. */
    public void a(Activity activity, String productId) {
        handler.a(BILLING_UNAVAILABLE, new IllegalStateException("Billing is not available"));
    }

    /** Whether the result belongs to this processor's purchase flow. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return requestCode == PURCHASE_REQUEST_CODE;
    }
}
