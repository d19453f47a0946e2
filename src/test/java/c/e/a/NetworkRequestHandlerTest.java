/*
 * Runs NetworkRequestHandler against a local MockWebServer, using a real OkHttp3Downloader whose
 * disk cache lives in a temporary folder, so headers, cache hits and stats can all be observed.
 * Each test enqueues replies and loads through the helpers. It then checks the headers the server
 * received, the Result, the exception thrown, or Stats. Stats is checked only after idling the
 * main looper, because sizes arrive as posted messages.
 */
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

import com.squareup.picasso.Picasso;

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
public class NetworkRequestHandlerTest {
    /**
     * A fresh folder for each test keeps cached replies from carrying over between tests.
     */
    @Rule
    public TemporaryFolder cacheDir = new TemporaryFolder();

    private final MockWebServer server = new MockWebServer();
    private Stats stats;
    private NetworkRequestHandler handler;

    @Before
    public void setUp() throws IOException {
        server.start();
        stats = new Stats(Looper.getMainLooper());
        // It must be an OkHttp3Downloader, because load casts the downloader to reach its client.
        handler = new NetworkRequestHandler(new OkHttp3Downloader(cacheDir.getRoot()), stats);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private Request request(int networkPolicy) {
        // The request carries the same policy that is passed to load; ResponseException reports
        // this request field, not the argument.
        return new Request(Uri.parse(server.url("/image.png").toString()), networkPolicy);
    }

    private RequestHandler.Result load(int networkPolicy) throws IOException {
        return handler.load(request(networkPolicy), networkPolicy);
    }

    /** Loads and reads the whole body, as the loader does: only a read reply reaches the cache. */
    private String read(int networkPolicy) throws IOException {
        try (okio.BufferedSource body = okio.Okio.buffer(load(networkPolicy).source)) {
            return body.readUtf8();
        }
    }

    @Test
    public void loadsAnHttpImageAndReportsItsSize() throws Exception {
        server.enqueue(new MockResponse().setBody("image"));
        RequestHandler.Result result = load(0);
        assertEquals(Picasso.LoadedFrom.NETWORK, result.loadedFrom);
        assertEquals("image", okio.Okio.buffer(result.source).readUtf8());
        // With policy 0, no Cache-Control header is sent at all.
        assertNull(server.takeRequest().getHeader("Cache-Control"));

        // The size is posted to the stats handler, so the looper must run before Stats is read;
        // "image" is 5 bytes, so the total is 5.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5L, stats.totalDownloadSize);
        assertEquals(1, stats.downloadCount);
    }

    @Test
    public void takesHttpAndHttpsOnlyAndRetriesWhileConnected() {
        assertTrue(handler.canHandleRequest(new Request(Uri.parse("https://example.test/a.png"), 0)));
        assertFalse(handler.canHandleRequest(new Request(Uri.parse("file:///sdcard/a.png"), 0)));
        assertFalse(handler.canHandleRequest(new Request(Uri.parse("android.resource://com.valvavo.allwindowserrors/1"), 0)));

        // A null NetworkInfo allows a retry, and a disconnected one does not.
        assertTrue(handler.shouldRetry(false, null));
        assertFalse(handler.shouldRetry(false, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                0, 0, true, NetworkInfo.State.DISCONNECTED)));
    }

    @Test
    public void noCacheAndNoStoreBitsBecomeTheCacheControlHeader() throws Exception {
        server.enqueue(new MockResponse().setBody("image"));
        load(NetworkPolicy.NO_CACHE.index | NetworkPolicy.NO_STORE.index);
        // noCache is appended before noStore, and the trailing ", " is trimmed.
        assertEquals("no-cache, no-store", server.takeRequest().getHeader("Cache-Control"));
    }

    @Test
    public void offlineAnswersFromTheDiskCacheOrFailsWith504() throws Exception {
        try {
            // Offline with an empty cache sends only-if-cached, which OkHttp answers with a 504
            // instead of going to the network.
            load(NetworkPolicy.OFFLINE.index);
            fail();
        } catch (NetworkRequestHandler.ResponseException e) {
            assertEquals("HTTP 504", e.getMessage());
        }

        server.enqueue(new MockResponse().setBody("image").addHeader("Cache-Control", "max-age=60"));
        // max-age=60 makes the reply cacheable, and reading it fully lets it be stored.
        assertEquals("image", read(0));
        RequestHandler.Result cached = load(NetworkPolicy.OFFLINE.index);
        assertEquals(Picasso.LoadedFrom.DISK, cached.loadedFrom);
        // The offline load is served from disk, so the server still counts one request, and the
        // DISK result adds no download.
        assertEquals(1, server.getRequestCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stats.downloadCount);
    }

    @Test
    public void rejectsNon2xxRepliesAndEmptyCachedReplies() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        try {
            load(NetworkPolicy.NO_CACHE.index);
            fail();
        } catch (NetworkRequestHandler.ResponseException e) {
            assertEquals(404, e.code);
            // The policy in the exception comes from the request.
            assertEquals(NetworkPolicy.NO_CACHE.index, e.networkPolicy);
        }

        // An empty body with max-age is cached; the offline load then finds a DISK hit of length 0
        // and throws ContentLengthException.
        server.enqueue(new MockResponse().addHeader("Cache-Control", "max-age=60"));
        assertEquals("", read(0));
        try {
            load(NetworkPolicy.OFFLINE.index);
            fail();
        } catch (NetworkRequestHandler.ContentLengthException e) {
            assertEquals("Received response with 0 content-length header.", e.getMessage());
        }
    }
}
