/*
 * Handles a click on the error view. It finds which bundled error image is on screen by comparing
 * its bitmap with each reference drawable, sets the matching window title through WindowActivity,
 * then opens AnotherActivity with that title as the "soundName" extra. Owners of the "rem_ads_1"
 * product go straight there. Otherwise a loaded interstitial is shown, or an ad load is requested
 * and the activity starts at once. On those ad paths a SoundAdCallback built from this listener is
 * attached to the interstitial, and any exception ends the click with a short error toast.
 */
package app.windowerror;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import c.c.b.a.a.AdRequest;
import c.c.b.a.a.InterstitialAd;

import com.valvavo.allwindowserrors.AnotherActivity;
import com.valvavo.allwindowserrors.R;
import com.valvavo.allwindowserrors.WindowActivity;

public class ErrorClickListener implements View.OnClickListener
{
    public final WindowActivity activity;


    public ErrorClickListener(WindowActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        // Every failure below lands in the catch, including a failed cast or a null returned by
        // one of the WindowActivity getters.
        try
        {
            // Throws ClassCastException if the shown drawable is not a BitmapDrawable; the catch
            // below then ends the click with only an error toast.
            Bitmap errorimage = ((BitmapDrawable) WindowActivity.getErrorImage(activity).getDrawable()).getBitmap();
            // The reference drawables are fetched on every click, and each one is cast to
            // BitmapDrawable in the comparisons that follow.
            Drawable ImageCheck = activity.getResources().getDrawable(R.drawable.windows95_error);
            Drawable Image98Check = activity.getResources().getDrawable(R.drawable.windows_98_error);
            Drawable ImageMeCheck = activity.getResources().getDrawable(R.drawable.windows_me_error);
            Drawable ImageNTCheck = activity.getResources().getDrawable(R.drawable.windows_nt_error);
            Drawable Image2000Check = activity.getResources().getDrawable(R.drawable.windows_2000_error);
            Drawable ImageXpCheck = activity.getResources().getDrawable(R.drawable.windows_xp_error);
            Drawable ImageLongHornCheck = activity.getResources().getDrawable(R.drawable.longhornerror);
            Drawable ImageVistaCheck = activity.getResources().getDrawable(R.drawable.windows_vista_error);
            Drawable Image7Check = activity.getResources().getDrawable(R.drawable.windows_7_error);
            Drawable Image8Check = activity.getResources().getDrawable(R.drawable.windows_8_error);
            Drawable Image10Check = activity.getResources().getDrawable(R.drawable.windows_10s_error);
            //TODO ADD MORE
            if (errorimage.sameAs(((BitmapDrawable) ImageCheck).getBitmap()))
            {
                // sameAs matches only bitmaps with equal size, config and pixel data, and the
                // first match in this chain wins. If no reference matches, no title is set here
                // and the previous title stays in place.
                WindowActivity.setWindowTitle(activity, "Win 95 Error");
            }
            else if (errorimage.sameAs(((BitmapDrawable) Image98Check).getBitmap()))
            {
                WindowActivity.setWindowTitle(activity, "Win 98 Error");
            }
            else if (errorimage.sameAs(((BitmapDrawable) ImageMeCheck).getBitmap()))
            {
                WindowActivity.setWindowTitle(activity, "Win Me Error");
            }
            else if (errorimage.sameAs(((BitmapDrawable) ImageNTCheck).getBitmap()))
            {
                WindowActivity.setWindowTitle(activity, "Win NT Error");
            }
            else if (errorimage.sameAs(((BitmapDrawable) Image2000Check).getBitmap()))
            {
                WindowActivity.setWindowTitle(activity, "Win 2000 Error");
            }
            else if (errorimage.sameAs(((BitmapDrawable) ImageXpCheck).getBitmap()))
            {
                WindowActivity.setWindowTitle(activity, "Win Xp Error");
            }
            else if (errorimage.sameAs(((BitmapDrawable) ImageLongHornCheck).getBitmap()))
            {
                WindowActivity.setWindowTitle(activity, "Win Longhorn Error");
            }
            else if (errorimage.sameAs(((BitmapDrawable) ImageVistaCheck).getBitmap()))
            {
                WindowActivity.setWindowTitle(activity, "Win Vista Error");
            }
            else if (errorimage.sameAs(((BitmapDrawable) Image7Check).getBitmap()))
            {
                WindowActivity.setWindowTitle(activity, "Win 7 Error");
            }
            else if (errorimage.sameAs(((BitmapDrawable) Image8Check).getBitmap()))
            {
                WindowActivity.setWindowTitle(activity, "Win 8 Error");
            }
            else if (errorimage.sameAs(((BitmapDrawable) Image10Check).getBitmap()))
            {
                WindowActivity.setWindowTitle(activity, "Win 10 Error");
            }

            // if the user bought the remove ads purchase start AnotherActivity without an interstitial
            if (WindowActivity.getBillingProcessor(activity).cachedProducts.includesProduct("rem_ads_1"))
            {

                Intent in = new Intent(activity, AnotherActivity.class);
                // The title set by the chain above is read back and passed on as the "soundName"
                // extra.
                in.putExtra("soundName", WindowActivity.getWindowTitle(activity));
                activity.startActivity(in);
            }
            else
            {
                // if interstitial ad is loaded show ad
                if(WindowActivity.getInterstitialAd(activity) != null && WindowActivity.getInterstitialAd(activity).isLoaded())
                {
                    // No activity is started on this path; only the ad is shown.
                    WindowActivity.getInterstitialAd(activity).delegate.show();
                }
                // else interstitial ad isn't loaded load ad than start intent
                else
                {
                    // The ad load is only requested, not awaited, so AnotherActivity starts at
                    // once while the ad loads for a later click.
                    InterstitialAd interstitialAd = WindowActivity.getInterstitialAd(activity);
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    // register the test device for the ad request
                    requestBuilder.data.addTestDevice("YOUR_TEST_DEVICE_ID");
                    AdRequest adRequest = requestBuilder.build();
                    // With no interstitial, the request is skipped but the activity still starts.
                    if (interstitialAd != null)
                    {
                        interstitialAd.delegate.loadAd(adRequest.data);
                    }
                    Intent in = new Intent(activity, AnotherActivity.class);
                    in.putExtra("soundName", WindowActivity.getWindowTitle(activity));
                    activity.startActivity(in);
                }
            // Runs only on the non-purchase paths, after a show or a load request, and attaches a
            // new SoundAdCallback on each such click.
            if (WindowActivity.getInterstitialAd(activity) != null)
            {
                WindowActivity.getInterstitialAd(activity).setAdListener(new SoundAdCallback(this));
            }
            }

        }

        catch (Exception e)
        {
            // If the exception has no message, string concatenation makes the toast read "Error:
            // null".
            Toast.makeText(activity, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
