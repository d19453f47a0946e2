/*
 * Stand-in for the image loader's hunter: loads one request through its handler and keeps the
 * result or the error. Hunters are numbered in the order they are made.
 */
package c.e.a;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class BitmapHunter implements Runnable {
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    public final int sequence = SEQUENCE.incrementAndGet();
    public final RequestHandler requestHandler;
    public final Request data;
    public final Picasso.Priority priority;
    public RequestHandler.Result result;
    public IOException exception;

    public BitmapHunter(RequestHandler handler, Request request, Picasso.Priority priority) {
        requestHandler = handler;
        data = request;
        this.priority = priority;
    }

    public Picasso.Priority getPriority() {
        return priority;
    }

    @Override
    public void run() {
        try {
            result = requestHandler.load(data, data.networkPolicy);
        } catch (IOException e) {
            exception = e;
        }
    }
}
