/*
 * Stand-in for the image loader's enums: where a result came from and a request's priority.
 */
package c.e.a;

public final class E {
    public enum b_2 {
        MEMORY,
        DISK,
        NETWORK
    }

    public enum c_2 {
        LOW,
        NORMAL,
        HIGH
    }
}
