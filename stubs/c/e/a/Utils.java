/*
 * Stand-in for the image loader's utilities: the thread factory of its executor.
 */
package c.e.a;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class Utils {
    public static final class PicassoThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable task) {
            return new Thread(() -> {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                task.run();
            });
        }
    }
}
