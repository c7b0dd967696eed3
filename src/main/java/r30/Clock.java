/*
 * Returns milliseconds since the Unix epoch; the class is not final, so a subclass can supply
 * other times.
 */
package r30;

/** Wall-clock time of the SDK. */
public class Clock {
    public long now() {
        return System.currentTimeMillis();
    }
}
