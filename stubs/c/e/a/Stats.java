/*
 * Stand-in for the image loader's stats: keeps the byte total and count of finished downloads
 * that reach its handler as message 4.
 */
package c.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class Stats {
    /** Total bytes downloaded. */
    public long totalDownloadSize;
    /** Downloads counted. */
    public int downloadCount;
    public final Handler handler;

    public Stats(Looper looper) {
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 4) {
                    totalDownloadSize += (Long) msg.obj;
                    downloadCount++;
                }
            }
        };
    }
}
