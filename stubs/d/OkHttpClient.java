/*
 * Stand-in for the HTTP client, handing the work on to okhttp3, with a disk cache in the given
 * folder.
 */
package d;

import java.io.File;

import okhttp3.Cache;

public final class OkHttpClient {
    public final okhttp3.OkHttpClient client;

    public OkHttpClient(File cacheDir) {
        client = new okhttp3.OkHttpClient.Builder().cache(new Cache(cacheDir, 10L * 1024 * 1024)).build();
    }

    /** Makes a call for the request. */
    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
    }
}
