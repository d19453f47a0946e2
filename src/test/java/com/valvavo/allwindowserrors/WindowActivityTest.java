/*
 * Checks WindowActivity's tap, ad and remove-ads behaviour under Robolectric. Each test starts the
 * activity through start or showing, taps errorImage, and checks the started intent with
 * assertOpened. The interstitial here loads at once and closes as soon as it is shown. The billing
 * processor never completes a purchase. So tests set the ad and bought state directly on the
 * activity's fields.
 */
package com.valvavo.allwindowserrors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class WindowActivityTest {
    @Before
    public void setUp() throws Exception {
        // Registers the provider and the clip media before each test, so that every activity
        // starts with them in place.
        Host.install();
    }

    private static WindowActivity start(Intent intent) {
        // setup runs create, start and resume, so errorImage and interstitialAd exist when the
        // test reads them.
        return Robolectric.buildActivity(WindowActivity.class, intent).setup().get();
    }

    private static WindowActivity showing(int picture) {
        return start(new Intent(RuntimeEnvironment.getApplication(), WindowActivity.class).putExtra("errorImage", picture));
    }

    private static void assertOpened(WindowActivity activity, String soundName) {
        // getNextStartedActivity consumes the intent it returns. A later call gives the next
        // intent, or null when there is none.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnotherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(soundName, next.getStringExtra("soundName"));
    }

    @Test
    public void launcherIntentShowsTheWin95ErrorPicture() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valvavo.allwindowserrors");
        // Checks that the manifest's launcher entry is WindowActivity before starting from that
        // intent.
        assertEquals(WindowActivity.class.getName(), launch.getComponent().getClassName());

        WindowActivity activity = start(launch);

        BitmapDrawable shown = (BitmapDrawable) activity.errorImage.getDrawable();
        BitmapDrawable win95 = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.windows95_error);
        // The two drawables are separate objects, so the test compares their pixels with sameAs.
        assertTrue(shown.getBitmap().sameAs(win95.getBitmap()));
    }

    @Test
    public void tapTitlesTheWindowAfterThePictureAndOpensItsScreen() {
        WindowActivity win95 = showing(R.drawable.windows95_error);
        win95.errorImage.performClick();
        // The title follows the picture: windows95_error gives "Win 95 Error", and the same text
        // is passed on as soundName.
        assertEquals("Win 95 Error", WindowActivity.getWindowTitle(win95));
        assertOpened(win95, "Win 95 Error");

        WindowActivity win10 = showing(R.drawable.windows_10s_error);
        win10.errorImage.performClick();
        assertOpened(win10, "Win 10 Error");
    }

    @Test
    public void secondTapShowsTheLoadedAdAndItsClosingOpensTheScreen() {
        WindowActivity activity = showing(R.drawable.windows_xp_error);
        activity.errorImage.performClick();
        // After the first tap, loadAd has left an ad loaded, and the screen opens at once.
        assertTrue(activity.interstitialAd.isLoaded());
        assertOpened(activity, "Win Xp Error");

        // The second tap shows the loaded ad. show clears loaded and calls onAdClosed, and that
        // closing is what opens the screen here.
        activity.errorImage.performClick();
        assertFalse(activity.interstitialAd.isLoaded());
        assertOpened(activity, "Win Xp Error");
        // Each tap started exactly one activity, so no further intent is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tapOpensTheScreenWhenThereIsNoInterstitial() {
        WindowActivity activity = showing(R.drawable.windows_8_error);
        // Covers the path where the activity has no interstitial at all.
        activity.interstitialAd = null;
        activity.errorImage.performClick();
        assertOpened(activity, "Win 8 Error");
    }

    @Test
    public void tapOpensTheScreenWithNoAdOnceRemoveAdsIsBought() {
        WindowActivity activity = showing(R.drawable.windows_7_error);
        // purchase only ever reports a billing error, so the bought product is written straight
        // into the cache.
        activity.billingHelper.cachedProducts.put("rem_ads_1");
        activity.errorImage.performClick();
        assertOpened(activity, "Win 7 Error");
        // Once the product is bought, the tap leaves no ad loaded.
        assertFalse(activity.interstitialAd.isLoaded());
    }

    @Test
    public void tapOnAPictureThatIsNoBitmapStartsNothing() {
        WindowActivity activity = showing(R.drawable.windows95_error);
        // A ColorDrawable is not a BitmapDrawable, so the tap neither starts a screen nor loads an
        // ad.
        activity.errorImage.setImageDrawable(new ColorDrawable(Color.RED));
        activity.errorImage.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.interstitialAd.isLoaded());
    }

    @Test
    public void removeAdsDialogProceedEndsInTheBillingErrorAndLaterClosesIt() {
        WindowActivity activity = showing(R.drawable.windows95_error);
        Host.proceedAndLater(activity);

        RoboMenu menu = new RoboMenu(activity);
        // After the product is bought, a freshly built menu must hide the remove-ads item.
        activity.billingHelper.cachedProducts.put("rem_ads_1");
        activity.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_rem_ads).isVisible());
    }
}
