/*
 * Runs Picasso's bitmap work on a fixed-size thread pool whose size follows the current network,
 * and takes waiting work in priority order. submit wraps each BitmapHunter in a comparable future
 * so the PriorityBlockingQueue can sort it. adjustThreadCount resizes the pool from a NetworkInfo
 * whenever it is called, and until then the pool holds 3 threads.
 */
package c.e.a;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.squareup.picasso.Picasso;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PicassoExecutorService extends ThreadPoolExecutor {
    /**
     * Core and maximum are always set to the same count: Wi-Fi, WiMAX and Ethernet get 4, while
     * LTE, eHRPD and HSPA+ get 3. UMTS, CDMA and EVDO get 2, GPRS and EDGE get 1, and any other
     * type falls back to 3.
     */
    public void adjustThreadCount(NetworkInfo info) {
        // Lifts the maximum first: a core size above the current maximum would be refused.
        setMaximumPoolSize(Integer.MAX_VALUE);
        // Null info or no connection keeps the default size of 3.
        if (info == null || !info.isConnectedOrConnecting()) {
            setCorePoolSize(3);
            setMaximumPoolSize(3);
            return;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_WIMAX:
            case ConnectivityManager.TYPE_ETHERNET:
                setCorePoolSize(4);
                setMaximumPoolSize(4);
                break;
            case ConnectivityManager.TYPE_MOBILE:
                int networkType = info.getSubtype();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_LTE:  // 4G
                    case TelephonyManager.NETWORK_TYPE_EHRPD:  // 3G
                    case TelephonyManager.NETWORK_TYPE_HSPAP:  // 3G
                        setCorePoolSize(3);
                        setMaximumPoolSize(3);
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:  // 3G
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        setCorePoolSize(2);
                        setMaximumPoolSize(2);
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:  // 2G
                    case TelephonyManager.NETWORK_TYPE_EDGE:  // 2G
                        setCorePoolSize(1);
                        setMaximumPoolSize(1);
                        break;
                    default:
                        setCorePoolSize(3);
                        setMaximumPoolSize(3);
                }
                break;
            default:
                setCorePoolSize(3);
                setMaximumPoolSize(3);
        }
    }

    public PicassoExecutorService() {
        // Core and maximum are equal, so the pool never grows past its core count and the
        // keep-alive never applies. The priority queue is unbounded, so new tasks wait rather than
        // being rejected.
        super(3 /* corePoolSize*/, 3 /* maxPoolSize*/, 0L /*keepAliveTime*/, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue(),
                new Utils.PicassoThreadFactory());
    }
    /**
     * Tasks are wrapped so the priority queue can order them. A Runnable that is not a
     * BitmapHunter throws ClassCastException.
     */
    @Override
    public Future<?> submit(Runnable task) {
        PicassoFutureTask ftask = new PicassoFutureTask((BitmapHunter) task);
        // execute is used instead of super.submit so that the queued element is the comparable
        // wrapper itself; the PriorityBlockingQueue needs Comparable elements to order them.
        execute(ftask);
        return ftask;
    }

    private static final class PicassoFutureTask extends FutureTask<BitmapHunter>
            implements Comparable {
        public final BitmapHunter hunter;

        public PicassoFutureTask(BitmapHunter hunter) {
            // The null result means the future yields null when the hunter finishes.
            super(hunter, null);
            this.hunter = hunter;
        }

        /**
         * The queue takes the smallest element first. A higher priority ordinal runs first, e.g.
         * ordinal 2 against 0 gives 0 - 2 = -2. On equal priority, the smaller sequence runs first.
         */
        @Override
        public int compareTo(Object another) {
            // Elements queued through submit are always PicassoFutureTask, so this cast holds for
            // them.
            PicassoFutureTask other = (PicassoFutureTask) another;
            Picasso.Priority p1 = this.hunter.getPriority();
            Picasso.Priority p2 = other.hunter.getPriority();
            return (p1 == p2) ? this.hunter.sequence - other.hunter.sequence : p2.ordinal() - p1.ordinal();
        }
    }
}
