/*
 * Stand-in for the HTTP client's call, on okhttp3.
 */
package d;

import java.io.IOException;

public final class Call {
    private final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }

    /** Executes the call. */
    public Response execute() throws IOException {
        return new Response(call.execute());
    }
}
