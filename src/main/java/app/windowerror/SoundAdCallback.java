package app.windowerror;

import android.content.Intent;

import c.c.b.a.a.AdListener;

import com.valvavo.allwindowserrors.AnotherActivity;
import com.valvavo.allwindowserrors.WindowActivity;

/**
 * Ad listener of the error window click: once the interstitial closes, opens AnotherActivity for
 * the window title.
 */
public class SoundAdCallback extends AdListener
{
    public final ErrorClickListener listener;


    public SoundAdCallback(ErrorClickListener l)
    {
        listener = l;
    }

    @Override
    public void onAdClosed()
    {
        Intent in = new Intent(listener.activity, AnotherActivity.class);
        in.putExtra("soundName", WindowActivity.getWindowTitle(listener.activity));
        listener.activity.startActivity(in);
    }
}
