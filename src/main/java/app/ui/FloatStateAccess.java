/*
 * Static helpers over Compose MutableFloatState. The generic pair boxes and unboxes through the
 * Object-typed value, and the float pair reads and writes the primitive float; currentFloat and
 * updateFloat only forward.
 */
package app.ui;

import androidx.compose.runtime.MutableFloatState;

public abstract class FloatStateAccess {
    /**
     * A non-Number value throws ClassCastException; any Number is narrowed to float, so Double 1.5
     * stores 1.5f.
     */
    public static void setItemValueAnimator(MutableFloatState state, Object value) {
        state.setValue(((Number) value).floatValue());
    }

    public static Object getItemValueAnimator(MutableFloatState state) {
        return state.getValue();
    }

    public static float currentFloat(MutableFloatState state) {
        return interpolatePlaybackPosition(state);
    }

    public static void updateFloat(MutableFloatState state, float value) {
        storeFloat(state, value);
    }

    public static void storeFloat(MutableFloatState state, float value) {
        state.setFloatValue(value);
    }

    public static Float interpolatePlaybackPosition(MutableFloatState state) {
        return state.getFloatValue();
    }
}
