/*
 * Sets up the Robolectric environment that the activity tests need, and runs steps that several
 * tests share. install registers the image loader's content provider under the app's authority and
 * gives every raw clip a media entry, so the shadow player can open it; the tests call it before
 * each case. proceedAndLater drives the remove-ads dialog twice through the options menu. runUntil
 * advances the main looper until a condition holds or its rounds run out.
 */
package com.valvavo.allwindowserrors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The host's part, which Robolectric leaves to the tests: the Picasso provider and the clips. */
final class Host {
    static void install() throws IllegalAccessException {
        // Registering the provider under the package-prefixed authority creates and starts it
        // before any activity is built.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valvavo.allwindowserrors.com.squareup.picasso");
        // Each public static field of R.raw holds a clip's resource id, and getInt(null) reads
        // that static value.
        for (Field clip : R.raw.class.getFields()) {
            // The entry is keyed by the same android.resource Uri that uriOf builds; it gives the
            // clip a 1000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uriOf(clip.getInt(null))),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    /** Remove ads from the options menu: Proceed ends in the billing error, Later closes the dialog. */
    static void proceedAndLater(Activity activity) {
        // Opens the dialog, and the positive button is Proceed.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_rem_ads));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that was posted to the main thread, so the toast exists before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Billing is not available 3", ShadowToast.getTextOfLatestToast());

        // Opens the dialog again so that Later is tested on a new one.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_rem_ads));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Later must dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    static String uriOf(int rawId) {
        return "android.resource://com.valvavo.allwindowserrors/" + rawId;
    }

    /** Runs the main looper on until done: Picasso batches its results on a 200 ms delay. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds. Each round moves looper time 250 ms, past the 200 ms batch
        // delay, and sleeps 25 ms of real time so that background threads can finish. The worst
        // case is 50 s of looper time and 5 s of wall time.
        for (int n = 0; n < 200 && !done.getAsBoolean(); n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
        }
    }
}
