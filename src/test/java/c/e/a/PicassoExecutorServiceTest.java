/*
 * Checks that PicassoExecutorService sizes its pool from NetworkInfo and runs queued BitmapHunters
 * by priority, then by sequence. The first test reuses one executor and moves the size both up and
 * down, so each adjustment has to work from whatever size the previous one left. The second test
 * pins the pool to one blocked thread, so later submissions pile up in the priority queue and
 * their run order shows the ordering.
 */
package c.e.a;

import static org.junit.Assert.assertEquals;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PicassoExecutorServiceTest {
    private static NetworkInfo network(int type, int subtype) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true,
                NetworkInfo.State.CONNECTED);
    }

    /**
     * Both sizes are checked because adjustThreadCount always sets core and max equal.
     */
    private static void assertThreads(PicassoExecutorService executor, NetworkInfo info, int threads) {
        executor.adjustThreadCount(info);
        assertEquals(threads, executor.getCorePoolSize());
        assertEquals(threads, executor.getMaximumPoolSize());
    }

    @Test
    public void poolSizeFollowsTheNetworkType() {
        PicassoExecutorService executor = new PicassoExecutorService();
        // Going from 1 to 4 next works only because the max is raised before the core size is set.
        assertThreads(executor, network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS), 1);
        assertThreads(executor, network(ConnectivityManager.TYPE_WIFI, 0), 4);
        assertThreads(executor, network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS), 2);
        assertThreads(executor, network(ConnectivityManager.TYPE_ETHERNET, 0), 4);
        assertThreads(executor, network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE), 3);
        // NR is not listed in the subtype switch, so it falls to the default of 3.
        assertThreads(executor, network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR), 3);
        assertThreads(executor, network(ConnectivityManager.TYPE_BLUETOOTH, 0), 3);
        // Even for a WIFI type, a disconnected network gets 3 threads.
        assertThreads(executor, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED), 3);
        assertThreads(executor, null, 3);
        executor.shutdown();
    }

    @Test
    public void runsQueuedHuntersByPriorityThenBySequence() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        List<String> ran = new ArrayList<>();
        // A stub whose load blocks on the latch and then records its path; the list is appended
        // from a pool thread.
        RequestHandler handler = new RequestHandler() {
            @Override public boolean canHandleRequest(Request request) { return true; }

            @Override public RequestHandler.Result load(Request request, int networkPolicy) {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                synchronized (ran) {
                    ran.add(request.uri.getPath());
                }
                // The null Result is never read; only the recorded order matters.
                return null;
            }

            @Override public int getRetryCount() { return 0; }

            @Override public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) { return false; }

            @Override public boolean supportsReplay() { return false; }
        };
        PicassoExecutorService executor = new PicassoExecutorService();
        // EDGE sets one thread, so the hunters run strictly one at a time.
        executor.adjustThreadCount(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        List<Future<?>> done = new ArrayList<>();
        // /first goes straight to the new worker thread and blocks there, so it runs first despite
        // being LOW. The other four wait in the queue: HIGH before NORMAL before LOW, with the two
        // HIGH ones in submission order.
        String[] names = {"/first", "/low", "/high", "/normal", "/high2"};
        Picasso.Priority[] priorities = {Picasso.Priority.LOW, Picasso.Priority.LOW, Picasso.Priority.HIGH,
                Picasso.Priority.NORMAL, Picasso.Priority.HIGH};
        for (int n = 0; n < names.length; n++) {
            done.add(executor.submit(new BitmapHunter(handler, new Request(Uri.parse("http://x" + names[n]), 0), priorities[n])));
        }
        // Opening the latch lets the blocked hunter finish and the queue drain.
        release.countDown();
        for (Future<?> task : done) {
            // Waiting on every future ensures ran is complete before the assert.
            task.get();
        }
        assertEquals(List.of("/first", "/high", "/high2", "/normal", "/low"), ran);
        executor.shutdown();
    }
}
