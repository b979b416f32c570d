/*
 * Single shared tracker that turns stored start times into elapsed durations.
 */
package app.runtime;

import android.os.SystemClock;

import com.google.crypto.tink.shaded.protobuf.h0_2;

import java.util.LinkedHashMap;

public final class TimingTracker implements ListFlags {
    public static final TimingTracker instance = new TimingTracker();
    public final LinkedHashMap startTimes = new LinkedHashMap();

    public final sa.a_2 elapsedSince(AddressDetails timerId) {
        // Removing the entry lets each start time be read only once. A repeated call or an unknown
        // key gives null.
        Long startTime = (Long) this.startTimes.remove(timerId);
        if (startTime != null) {
            // Uptime does not count deep sleep: a start of 1000 read at 1250 gives 250 ms.
            return new sa.a_2(h0_2.P(SystemClock.uptimeMillis() - startTime.longValue(), sa.c_2.MILLISECONDS));
        }
        return null;
    }
}
