/*
 * Starts whichever activity the package manager resolves for a MAIN/LAUNCHER intent, the way a
 * launcher would, using Robolectric's native graphics. It then prints the activity's class and
 * title, the drawable it shows when it is a WindowActivity, and each options menu item. Finally it
 * draws the window into a bitmap and saves it, so the screen can be looked at outside the test.
 */
package com.valvavo.allwindowserrors;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

/**
 * Starts the app in Robolectric, its host, as a launcher would, prints what it shows and writes
 * a PNG of its screen to target/screen.png. No test: the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The provider is registered before the activity is built, as Host.install does. The clips
        // are not registered here.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valvavo.allwindowserrors.com.squareup.picasso");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // If the package has no launcher activity, resolveActivity gives null and the next line
        // fails with a NullPointerException.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // asSubclass throws ClassCastException when the resolved activity is not an
        // AppCompatActivity.
        Class<? extends AppCompatActivity> type = Class.forName(launcher.activityInfo.name).asSubclass(AppCompatActivity.class);
        // setClassName puts the resolved component on the intent, so getIntent matches a real
        // launch. visible() attaches the window, which gives the decor view a size for the
        // screenshot.
        AppCompatActivity activity = Robolectric.buildActivity(type, main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)).setup().visible().get();

        System.out.println("Activity: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        if (activity instanceof WindowActivity) {
            // A launcher intent carries no errorImage extra, so this prints the windows95_error
            // default.
            System.out.println("Picture: " + activity.getResources().getResourceEntryName(
                    activity.getIntent().getIntExtra("errorImage", R.drawable.windows95_error)));
        }
        // The menu is filled by the activity's own onCreateOptionsMenu, and items it hides are
        // marked "(hidden)".
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int n = 0; n < menu.size(); n++) {
            System.out.println("Menu item: " + menu.getItem(n).getTitle() + (menu.getItem(n).isVisible() ? "" : " (hidden)"));
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap is sized to the laid-out decor view, and createBitmap throws on a zero width
        // or height.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The target folder must already exist, or opening the stream throws
        // FileNotFoundException.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
