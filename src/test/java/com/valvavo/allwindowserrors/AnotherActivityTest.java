/*
 * Drives AnotherActivity under Robolectric, launching it with a soundName extra and checking what
 * each name yields. Names ending in Start or Shut hide the root layout and play a video. Names
 * ending in Error show a desktop and a window image, with a sound that plays when the window is
 * dragged. Further tests cover releasing the sound on teardown, the copies an Xp error leaves
 * behind, the rate, share and privacy intents, the remove-ads flow, and how activity results are
 * split between billing and the superclass.
 */
package com.valvavo.allwindowserrors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import c.b.a.a.a.BillingProcessor;
import c.b.a.a.a.TransactionDetails;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class AnotherActivityTest {
    /**
     * The loops pair every version with each suffix, so all 11 need a clip for Start, Shut and
     * Error.
     */
    private static final String[] VERSIONS = {"95", "98", "Me", "NT", "2000", "Xp", "Longhorn", "Vista", "7", "8", "10"};

    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    private static AnotherActivity open(String soundName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnotherActivity.class).putExtra("soundName", soundName);
        // setup runs create, start and resume, so the views and the player exist when get returns.
        return Robolectric.buildActivity(AnotherActivity.class, intent).setup().get();
    }

    private static void drag(View view, int fromX, int fromY, int toX, int toY) {
        long now = SystemClock.uptimeMillis();
        // Sends a down then a move and no up; the move delta is what the tests read back. For
        // example, 100,100 to 130,150 gives 30,50.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
    }

    private static RelativeLayout.LayoutParams margins(View view) {
        // The cast assumes the dragged views sit in a RelativeLayout.
        return (RelativeLayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    public void startAndShutNamesPlayTheirVideoFullScreen() throws Exception {
        AnotherActivity activity = open("Win 95 Start");
        assertEquals(View.GONE, activity.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.videoView.getVisibility());
        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals(Host.uriOf(R.raw.windows_95_startup), video.getVideoURIString());
        // Playback is started by the activity itself, not by the test.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getVideoURIString());
        player.prepare();
        // A real prepared player is handed to the registered listener to show that onPrepared
        // starts it.
        video.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());

        for (String version : VERSIONS) {
            for (String clip : new String[] {" Start", " Shut"}) {
                activity = open("Win " + version + clip);
                assertEquals(version + clip, View.GONE, activity.rootLayout.getVisibility());
                assertNotNull(version + clip, shadowOf(activity.videoView).getVideoURIString());
            }
        }
        assertEquals(Host.uriOf(R.raw.windows_vista_shudown), shadowOf(open("Win Vista Shut").videoView).getVideoURIString());
    }

    @Test
    public void errorNamesShowTheDesktopAndTheWindowWhoseDragPlaysTheSound() throws Exception {
        AnotherActivity activity = open("Win 95 Error");
        ImageView desktop = activity.findViewById(R.id.desktop_image);
        ImageView window = activity.findViewById(R.id.error_image);
        assertEquals(View.VISIBLE, activity.rootLayout.getVisibility());
        assertEquals(View.GONE, activity.videoView.getVisibility());
        // The images are checked only after this condition holds, so they need not be set by the
        // end of setup.
        Host.runUntil(() -> desktop.getDrawable() != null && window.getDrawable() != null);
        assertNotNull(desktop.getDrawable());
        assertNotNull(window.getDrawable());
        // The Error sound is the raw resource for that version.
        assertEquals(R.raw.windows_95_error, shadowOf(activity.mp).getSourceResId());

        drag(window, 100, 100, 130, 150);
        // The window's margins move by the drag delta, 30 and 50.
        assertEquals(30, margins(window).leftMargin);
        assertEquals(50, margins(window).topMargin);
        assertTrue(activity.mp.isPlaying());
        // The layout holds 2 children after the drag.
        assertEquals(2, activity.rootLayout.getChildCount());

        for (String version : VERSIONS) {
            activity = open("Win " + version + " Error");
            assertEquals(version, View.GONE, activity.videoView.getVisibility());
            assertNotNull(version, activity.mp);
        }
    }

    @Test
    public void leavingAnErrorScreenReleasesItsSound() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnotherActivity.class).putExtra("soundName", "Win 98 Error");
        ActivityController<AnotherActivity> screen = Robolectric.buildActivity(AnotherActivity.class, intent).setup();
        MediaPlayer sound = screen.get().mp;
        // After full teardown the player is in END, meaning it was released rather than only
        // stopped.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    @Test
    public void xpErrorLeavesCopiesThatDragAndSpawnToo() {
        AnotherActivity activity = open("Win Xp Error");
        ImageView window = activity.findViewById(R.id.error_image);
        drag(window, 100, 100, 130, 150);
        // For Xp, the drag adds a copy at index 1. The copy stays at margin 0 where the window
        // began, while the window moves to 30.
        assertEquals(3, activity.rootLayout.getChildCount());
        View copy = activity.rootLayout.getChildAt(1);
        assertEquals(0, margins(copy).leftMargin);
        assertEquals(30, margins(window).leftMargin);
        assertTrue(activity.mp.isPlaying());

        // The copy drags like the window: a 40,50 delta moves it to 40,50 and spawns another copy,
        // giving 4 children.
        drag(copy, 10, 10, 50, 60);
        assertEquals(4, activity.rootLayout.getChildCount());
        assertEquals(40, margins(copy).leftMargin);
        assertEquals(50, margins(copy).topMargin);
    }

    @Test
    public void menuRateSharePrivacyStartTheirIntents() {
        AnotherActivity activity = open("Win 95 Error");
        // RoboMenuItem carries only an id, which is enough to drive the handler without inflating
        // a menu.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.valvavo.allwindowserrors", rate.getDataString());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in a chooser and read back from EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.valvavo.allwindowserrors"));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_privacy));
        assertEquals("https://sites.google.com/view/allwindowserrors", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void removeAdsDialogBillingErrorsPurchaseAndHiddenItem() {
        AnotherActivity activity = open("Win 7 Start");
        Host.proceedAndLater(activity);

        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Before any purchase, the remove-ads item is visible.
        assertTrue(menu.findItem(R.id.action_rem_ads).isVisible());

        // The product is cached first because the menu reads the cache, not the purchase callback.
        activity.billingHelper.cachedProducts.put("rem_ads_1");
        activity.onProductPurchased("rem_ads_1", new TransactionDetails());
        assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast());
        menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_rem_ads).isVisible());
        // Only the remove-ads item is hidden; share stays.
        assertTrue(menu.findItem(R.id.action_share).isVisible());
    }

    @Test
    public void activityResultsGoToBillingFirst() {
        AnotherActivity activity = open("Win 7 Error");
        List<Integer> reachedSuper = new ArrayList<>();
        // This delegate's onActivityResult records each request code that reaches the superclass
        // handler.
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override public boolean requestPermissions(Activity a, String[] permissions, int requestCode) { return false; }

            @Override public boolean onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
                return reachedSuper.add(requestCode);
            }
        });
        try {
            // The purchase request code is claimed by billing and does not reach super, while code
            // 7 does.
            activity.onActivityResult(BillingProcessor.PURCHASE_REQUEST_CODE, Activity.RESULT_OK, null);
            activity.onActivityResult(7, Activity.RESULT_OK, null);
        } finally {
            // The delegate is static, so it is cleared in finally to keep it from reaching later
            // tests.
            ActivityCompat.setPermissionCompatDelegate(null);
        }
        assertEquals(List.of(7), reachedSuper);
    }
}
