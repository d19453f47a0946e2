/*
 * Stand-in for the image loader's stats: keeps the byte total and count of finished downloads
 * that reach its handler as message 4.
 */
package c.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class O {
    /** Total bytes downloaded. */
    public long a;
    /** Downloads counted. */
    public int b;
    public final Handler c_4;

    public O(Looper looper) {
        c_4 = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 4) {
                    a += (Long) msg.obj;
                    b++;
                }
            }
        };
    }
}
