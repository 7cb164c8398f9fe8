/*
 * Serves two roles. As a listener event, it calls one of two audio-output listener callbacks,
 * depending on the kind it was built with. As a holder of static helpers, it returns platform
 * graphics constants, casts untyped objects to audio descriptor and profile types, and reads the
 * font weight adjustment from a configuration. The static helpers share no state with event
 * instances.
 */
package app.ui;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.media.AudioDescriptor;
import android.media.AudioProfile;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.audio.AudioOutput;

public final class AudioListenerEvent implements ListenerSet.Event {
    /**
     * Selects the callback in invoke: 28 means underrun, and every other value means released.
     */
    public final int kind;

    public AudioListenerEvent(int i) {
        this.kind = i;
    }

    /**
     * The cast throws ClassCastException for a non-null object of another type, and null is
     * returned as null; toAudioProfile follows the same rule.
     */
    public static AudioDescriptor toAudioDescriptor(Object obj) {
        return (AudioDescriptor) obj;
    }

    public static Bitmap.Config rgbaF16Config() {
        return Bitmap.Config.RGBA_F16;
    }

    public static AudioProfile toAudioProfile(Object obj) {
        return (AudioProfile) obj;
    }

    public static Bitmap.Config hardwareConfig() {
        return Bitmap.Config.HARDWARE;
    }

    public static BlendMode blendSaturation() {
        return BlendMode.SATURATION;
    }

    public static BlendMode blendSrcOut() {
        return BlendMode.SRC_OUT;
    }

    public static BlendMode blendDstOut() {
        return BlendMode.DST_OUT;
    }

    public static BlendMode blendSrcAtop() {
        return BlendMode.SRC_ATOP;
    }

    public static BlendMode blendXor() {
        return BlendMode.XOR;
    }

    public static BlendMode blendPlus() {
        return BlendMode.PLUS;
    }

    public static BlendMode blendModulate() {
        return BlendMode.MODULATE;
    }

    public static BlendMode blendScreen() {
        return BlendMode.SCREEN;
    }

    public static BlendMode blendOverlay() {
        return BlendMode.OVERLAY;
    }

    public static BlendMode blendHue() {
        return BlendMode.HUE;
    }

    public static BlendMode blendDarken() {
        return BlendMode.DARKEN;
    }

    public static BlendMode blendLighten() {
        return BlendMode.LIGHTEN;
    }

    /**
     * Reads the public platform field directly, so the caller must pass a non-null configuration.
     */
    public static int fontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    public static BlendMode blendColor() {
        return BlendMode.COLOR;
    }

    public static BlendMode blendColorDodge() {
        return BlendMode.COLOR_DODGE;
    }

    public static BlendMode blendDstAtop() {
        return BlendMode.DST_ATOP;
    }

    public static BlendMode blendLuminosity() {
        return BlendMode.LUMINOSITY;
    }

    public static BlendMode blendSrcOver() {
        return BlendMode.SRC_OVER;
    }

    public static BlendMode blendDst() {
        return BlendMode.DST;
    }

    public static BlendMode blendDstOver() {
        return BlendMode.DST_OVER;
    }

    public static BlendMode blendSrcIn() {
        return BlendMode.SRC_IN;
    }

    public static BlendMode blendDstIn() {
        return BlendMode.DST_IN;
    }

    @Override
    public final void invoke(Object obj) {
        // obj must be an AudioOutput.Listener, otherwise the cast throws ClassCastException before
        // any callback runs.
        int i = this.kind;
        AudioOutput.Listener listener = (AudioOutput.Listener) obj;
        // Example: kind 28 calls onUnderrun, while kind 0 or any other value calls onReleased, so
        // each invocation makes exactly one callback.
        if (i != 28) {
            listener.onReleased();
        } else {
            listener.onUnderrun();
        }
    }
}
