/*
 * Shows one error-window picture, chosen by an int extra, and hands taps on it to
 * ErrorClickListener. It also owns the billing processor and interstitial ad, which other classes
 * reach through its static accessors. The remove-ads menu item is hidden once the billing cache
 * lists rem_ads_1. Activity results, purchases and restored history each invalidate the menu, so
 * onCreateOptionsMenu runs again and picks up the change.
 */
package com.valvavo.allwindowserrors;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import app.windowerror.DialogDismissListener;
import app.windowerror.DialogOkListener;
import app.windowerror.ErrorClickListener;

import c.b.a.a.a.BillingProcessor;
import c.b.a.a.a.TransactionDetails;
import c.c.b.a.a.InterstitialAd;

/**
 * The launcher: shows an error window picture, the drawable named by the "errorImage" extra, and
 * opens AnotherActivity for it when tapped.
 */
public class WindowActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    public ImageView errorImage;
    /**
     * Null until setWindowTitle stores a value; SoundAdCallback passes it to AnotherActivity as
     * the soundName extra.
     */
    public String windowTitle;

    //In app billing
    public BillingProcessor billingHelper;
    //end in app Billing
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_window);

        // onCreateOptionsMenu and onActivityResult both dereference billingHelper, so it has to be
        // set here before either can run.
        billingHelper = new BillingProcessor(this, getResources().getString(R.string.inapp_license), this);
        interstitialAd = new InterstitialAd(this);

        errorImage = findViewById(R.id.error_window);
        // When the extra is absent, the windows95_error drawable is shown.
        errorImage.setImageResource(getIntent().getIntExtra("errorImage", R.drawable.windows95_error));
        errorImage.setOnClickListener(new ErrorClickListener(this));
    }

    public static ImageView getErrorImage(WindowActivity act) {
        return act.errorImage;
    }

    public static void setWindowTitle(WindowActivity act, String title) {
        act.windowTitle = title;
    }

    public static String getWindowTitle(WindowActivity act) {
        return act.windowTitle;
    }

    public static BillingProcessor getBillingProcessor(WindowActivity act) {
        return act.billingHelper;
    }

    public static InterstitialAd getInterstitialAd(WindowActivity act) {
        return act.interstitialAd;
    }

    //InApp Billing
    public static void launchRemoveAdsPurchase(WindowActivity act) {
        // This id must equal the one onCreateOptionsMenu checks, or a bought item would stay
        // visible.
        act.billingHelper.purchase(act, "rem_ads_1");
    }
    //End InApp Billing

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_window, menu);
        // Only the local cache is consulted, so the item hides as soon as rem_ads_1 is cached,
        // with no further query.
        if (billingHelper.cachedProducts.includesProduct("rem_ads_1")) {
            menu.findItem(R.id.action_rem_ads).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_rem_ads) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("Remove Ads");
            dialogBuilder.setMessage("Remove the advertisements from this app permanently...");
            dialogBuilder.setPositiveButton("Proceed", new DialogOkListener(this));
            // DialogDismissListener ignores the activity and only closes the dialog.
            dialogBuilder.setNegativeButton("Later", new DialogDismissListener(this));
            dialogBuilder.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets the result first; super sees only the results it does not claim.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Runs for every result, claimed or not, so the menu is rebuilt after a purchase flow
        // returns.
        invalidateOptionsMenu();
    }

    @Override
    public void onBillingError(int errorCode, Throwable throwable) {
        // A null throwable produces no toast. For example, message "timeout" with code 6 shows
        // "timeout 6".
        if (throwable != null) {
            Toast.makeText(this, throwable.getMessage() + " " + errorCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails tdetails) {
        Toast.makeText(this, "Purchase successful", Toast.LENGTH_SHORT).show();
        invalidateOptionsMenu();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // A restore can add rem_ads_1 to the cache, which hides the item.
        invalidateOptionsMenu();
    }

    @Override
    public void onBillingInitialized() {
    }
}
