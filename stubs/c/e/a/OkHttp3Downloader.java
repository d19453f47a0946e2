/*
 * Stand-in for the image loader's HTTP downloader: an HTTP client with a disk cache in the given
 * folder.
 */
package c.e.a;

import java.io.File;

public final class OkHttp3Downloader implements Downloader {
    public final d.OkHttpClient client;

    public OkHttp3Downloader(File cacheDir) {
        client = new d.OkHttpClient(cacheDir);
    }
}
