/*
 * Stand-in for the HTTP client, handing the work on to okhttp3, with a disk cache in the given
 * folder.
 */
package d;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class E {
    public final OkHttpClient a;

    public E(File cacheDir) {
        a = new OkHttpClient.Builder().cache(new Cache(cacheDir, 10L * 1024 * 1024)).build();
    }

    /** Makes a call for the request. */
    public G a(H request) {
        return new G(a.newCall(request.a));
    }
}
