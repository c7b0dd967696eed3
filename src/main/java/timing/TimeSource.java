/*
 * Both methods read the wall clock on every call.
 */
package timing;

import android.os.SystemClock;

/** Times of the BLE scanner: wall-clock now, and scan-result times (elapsed-realtime nanos) as epoch millis. */
public class TimeSource {
    public long currentMillis() {
        return System.currentTimeMillis();
    }

    public long toEpochMillis(long elapsedRealtimeNanos) {
        // Subtracts the event's age in ms from now: with now at 1000000 ms, an event 5000000000 ns
        // old gives 995000.
        return System.currentTimeMillis() - (SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos) / 1_000_000L;
    }
}
