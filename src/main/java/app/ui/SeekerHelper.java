/*
 * Static entry point taking a binary-search timestamp seeker from the media extractor library.
 */
package app.ui;

import androidx.media3.extractor.BinarySearchSeeker;

public abstract class SeekerHelper {
    // Intentionally does nothing
    public static void resetSeeker(BinarySearchSeeker.TimestampSeeker timestampSeeker) {
    }
}
