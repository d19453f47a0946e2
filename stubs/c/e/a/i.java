/*
 * Stand-in for the image loader's hunter: loads one request through its handler and keeps the
 * result or the error. Hunters are numbered in the order they are made.
 */
package c.e.a;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class i implements Runnable {
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    public final int e_3 = SEQUENCE.incrementAndGet();
    public final L a;
    public final J c;
    public final E.c_2 d;
    public L.a_2 f;
    public IOException g;

    public i(L handler, J request, E.c_2 priority) {
        a = handler;
        c = request;
        d = priority;
    }

    public E.c_2 b() {
        return d;
    }

    @Override
    public void run() {
        try {
            f = a.a(c, c.d);
        } catch (IOException e) {
            g = e;
        }
    }
}
