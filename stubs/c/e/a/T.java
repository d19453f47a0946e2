/*
 * Stand-in for the image loader's utilities: the thread factory of its executor.
 */
package c.e.a;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class T {
    public static final class b_2 implements ThreadFactory {
        @Override
        public Thread newThread(Runnable task) {
            return new Thread(() -> {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                task.run();
            });
        }
    }
}
