package app.windowerror;

import android.content.Intent;

import com.valvavo.allwindowserrors.AnotherActivity;
import com.valvavo.allwindowserrors.WindowActivity;

/**
 * Ad listener of the error window click: once the interstitial closes, opens AnotherActivity for
 * the window title.
 */
public class SoundAdCallback extends c.c.b.a.a.b
{
    public final ErrorClickListener listener;


    public SoundAdCallback(ErrorClickListener l)
    {
        listener = l;
    }

    @Override
    public void a()
    {
        Intent in = new Intent(listener.activity, AnotherActivity.class);
        in.putExtra("soundName", WindowActivity.getWindowTitle(listener.activity));
        listener.activity.startActivity(in);
    }
}
