/*
 * Stand-in for the image loader's downloader type.
 */
package c.e.a;

public interface Downloader {
}
