/*
 * Stand-in for the image loader's HTTP downloader: an HTTP client with a disk cache in the given
 * folder.
 */
package c.e.a;

import java.io.File;

public final class B implements r {
    public final d.E a;

    public B(File cacheDir) {
        a = new d.E(cacheDir);
    }
}
