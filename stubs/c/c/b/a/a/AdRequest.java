/*
 * Stand-in for the mobile-ads client's ad request and its builder.
 */
package c.c.b.a.a;

import java.util.HashSet;
import java.util.Set;

public final class AdRequest {
    /** The request's data: the test devices it names. */
    public static final class RequestData {
        public final Set<String> testDevices = new HashSet<>();

        public void addTestDevice(String deviceId) {
            testDevices.add(deviceId);
        }
    }

    public final RequestData data;

    private AdRequest(RequestData data) {
        this.data = data;
    }

    public static final class Builder {
        public final RequestData data = new RequestData();

        public AdRequest build() {
            return new AdRequest(data);
        }
    }
}
