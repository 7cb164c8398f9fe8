/*
 * Static entry point taking a media load error handling policy and a delay value.
 */
package app.ui;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public abstract class LoadPolicyHelper {
    // Intentionally does nothing
    public static void applyLoadPolicy(LoadErrorHandlingPolicy policy, long delay) {
    }
}
