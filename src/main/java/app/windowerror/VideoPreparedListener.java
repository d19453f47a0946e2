package app.windowerror;

import android.media.MediaPlayer;

import com.valvavo.allwindowserrors.AnotherActivity;

/**
 * Plays the video once it is prepared. The activity passed in is ignored.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
    public VideoPreparedListener(AnotherActivity aThis) { }

    @Override
    public void onPrepared(MediaPlayer mp) { mp.start(); }
}
