package c.e.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ATest {
    @Rule
    public TemporaryFolder cacheDir = new TemporaryFolder();

    private final MockWebServer server = new MockWebServer();
    private O stats;
    private A handler;

    @Before
    public void setUp() throws IOException {
        server.start();
        stats = new O(Looper.getMainLooper());
        handler = new A(new B(cacheDir.getRoot()), stats);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private J request(int networkPolicy) {
        return new J(Uri.parse(server.url("/image.png").toString()), networkPolicy);
    }

    private L.a_2 load(int networkPolicy) throws IOException {
        return handler.a(request(networkPolicy), networkPolicy);
    }

    /** Loads and reads the whole body, as the loader does: only a read reply reaches the cache. */
    private String read(int networkPolicy) throws IOException {
        try (okio.BufferedSource body = okio.Okio.buffer(load(networkPolicy).a)) {
            return body.readUtf8();
        }
    }

    @Test
    public void loadsAnHttpImageAndReportsItsSize() throws Exception {
        server.enqueue(new MockResponse().setBody("image"));
        L.a_2 result = load(0);
        assertEquals(E.b_2.NETWORK, result.b);
        assertEquals("image", okio.Okio.buffer(result.a).readUtf8());
        assertNull(server.takeRequest().getHeader("Cache-Control"));

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5L, stats.a);
        assertEquals(1, stats.b);
    }

    @Test
    public void takesHttpAndHttpsOnlyAndRetriesWhileConnected() {
        assertTrue(handler.a(new J(Uri.parse("https://example.test/a.png"), 0)));
        assertFalse(handler.a(new J(Uri.parse("file:///sdcard/a.png"), 0)));
        assertFalse(handler.a(new J(Uri.parse("android.resource://com.valvavo.allwindowserrors/1"), 0)));

        assertTrue(handler.a(false, null));
        assertFalse(handler.a(false, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                0, 0, true, NetworkInfo.State.DISCONNECTED)));
    }

    @Test
    public void noCacheAndNoStoreBitsBecomeTheCacheControlHeader() throws Exception {
        server.enqueue(new MockResponse().setBody("image"));
        load(z.NO_CACHE.e | z.NO_STORE.e);
        assertEquals("no-cache, no-store", server.takeRequest().getHeader("Cache-Control"));
    }

    @Test
    public void offlineAnswersFromTheDiskCacheOrFailsWith504() throws Exception {
        try {
            load(z.OFFLINE.e);
            fail();
        } catch (A.b_2 e) {
            assertEquals("HTTP 504", e.getMessage());
        }

        server.enqueue(new MockResponse().setBody("image").addHeader("Cache-Control", "max-age=60"));
        assertEquals("image", read(0));
        L.a_2 cached = load(z.OFFLINE.e);
        assertEquals(E.b_2.DISK, cached.b);
        assertEquals(1, server.getRequestCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stats.b);
    }

    @Test
    public void rejectsNon2xxRepliesAndEmptyCachedReplies() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        try {
            load(z.NO_CACHE.e);
            fail();
        } catch (A.b_2 e) {
            assertEquals(404, e.a);
            assertEquals(z.NO_CACHE.e, e.b);
        }

        server.enqueue(new MockResponse().addHeader("Cache-Control", "max-age=60"));
        assertEquals("", read(0));
        try {
            load(z.OFFLINE.e);
            fail();
        } catch (A.a_2 e) {
            assertEquals("Received response with 0 content-length header.", e.getMessage());
        }
    }
}
