/*
 * Delivers a decoder-initialized event on whatever thread runs it. Kind 0 sends it to an audio
 * renderer event dispatcher and any other kind to a video one, passing the decoder name and the
 * two timing values captured at construction.
 */
package app.ui;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class RendererEventRunnable implements Runnable {
    public final int kind;
    /**
     * Typed as Object and cast in run, so its type must match kind; otherwise the cast throws
     * ClassCastException.
     */
    public final Object dispatcher;
    public final String decoderName;
    public final long initializedTimestampMs;
    public final long initializationDurationMs;

    public RendererEventRunnable(Object dispatcher, String decoderName, long initializedTimestampMs,
            long initializationDurationMs, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    @Override
    public final void run() {
        // Only kind 0 selects audio; 1 or any other value selects video.
        switch (kind) {
            case 0:
                {
                    AudioRendererEventListener.EventDispatcher audio = (AudioRendererEventListener.EventDispatcher) this.dispatcher;
                    audio.decoderInitialized(decoderName, initializedTimestampMs,
                            initializationDurationMs);
                    return;
                }
            default:
                {
                    VideoRendererEventListener.EventDispatcher video = (VideoRendererEventListener.EventDispatcher) this.dispatcher;
                    video.decoderInitialized(decoderName, initializedTimestampMs,
                            initializationDurationMs);
                    return;
                }
        }
    }

}
