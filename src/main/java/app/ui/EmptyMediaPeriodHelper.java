/*
 * Static helpers that ignore their arguments: one always returns Long.MIN_VALUE as the seek
 * position, and the other always returns an empty immutable list of stream keys.
 */
package app.ui;

import androidx.media3.exoplayer.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public abstract class EmptyMediaPeriodHelper {
   public static long getNoSeekPositionUs(final MediaPeriod mediaPeriod, final long n) {
      return Long.MIN_VALUE;
   }

   public static List getNoStreamKeys(final MediaPeriod mediaPeriod, final List list) {
      return Collections.emptyList();
   }
}
