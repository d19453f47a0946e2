/*
 * Stand-in for the HTTP client's call, on okhttp3.
 */
package d;

import java.io.IOException;

import okhttp3.Call;

public final class G {
    private final Call call;

    G(Call call) {
        this.call = call;
    }

    /** Executes the call. */
    public K a() throws IOException {
        return new K(call.execute());
    }
}
