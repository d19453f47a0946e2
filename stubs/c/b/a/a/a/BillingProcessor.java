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

public class BillingProcessor {
    /** Request code of the purchase flow, the only activity result this processor takes. */
    public static final int PURCHASE_REQUEST_CODE = 32459;
    /** Billing error code: the store is unavailable. */
    public static final int BILLING_UNAVAILABLE = 3;

    /** The billing handler: errors, purchases, restored history and initialization. */
    public interface IBillingHandler {
        void onBillingError(int errorCode, Throwable error);

        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingInitialized();
    }

    /** The record of bought products. */
    public static final class BillingCache {
        private final Set<String> bought = new HashSet<>();

        /** Whether the product is bought. */
        public boolean includesProduct(String productId) {
            return bought.contains(productId);
        }

        /** Marks the product bought: for a test's own call only, as nothing here can buy. */
        public void put(String productId) {
            bought.add(productId);
        }
    }

    public final BillingCache cachedProducts = new BillingCache();
    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    /** Starts a purchase: with no store here, it reports a billing error to the handler. */
    public void purchase(Activity activity, String productId) {
        handler.onBillingError(BILLING_UNAVAILABLE, new IllegalStateException("Billing is not available"));
    }

    /** Whether the result belongs to this processor's purchase flow. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == PURCHASE_REQUEST_CODE;
    }
}
