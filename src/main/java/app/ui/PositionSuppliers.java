/*
 * Builds media3 PositionSupplier values that either stay fixed or advance with the device's
 * elapsed realtime clock.
 */
package app.ui;

import android.os.SystemClock;

import androidx.media3.common.SimpleBasePlayer;

public abstract class PositionSuppliers {
    static {
        SimpleBasePlayer.PositionSupplier supplier = SimpleBasePlayer.PositionSupplier.ZERO;
    }

    // Advances from positionMs at playbackSpeed since the supplier was created.
    public static SimpleBasePlayer.PositionSupplier extrapolatingPosition(long positionMs, float playbackSpeed) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example: positionMs 10000 at speed 1.5, read 2000 ms later, gives 10000 + 3000 = 13000;
        // the cast truncates any fraction of a millisecond.
        return () -> positionMs + (long) ((SystemClock.elapsedRealtime() - elapsedRealtime) * playbackSpeed);
    }

    public static long identityPosition(long positionMs) {
        return positionMs;
    }

    public static SimpleBasePlayer.PositionSupplier staticPosition(long positionMs) {
        return SimpleBasePlayer.PositionSupplier.getConstant(positionMs);
    }
}
