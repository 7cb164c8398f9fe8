/*
 * Reads one value from a ScrollState, chosen by index: 0 gives the position and 1 the maximum,
 * both as Float. 2 gives whether it can move back, and any other index whether it can move
 * forward.
 */
package app.ui;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IntValueLambda extends Lambda implements Function0 {
    public final int index;
    public final ScrollState stepState;

    public IntValueLambda(ScrollState stepState, int i10) {
        super(0);
        this.index = i10;
        this.stepState = stepState;
    }

    @Override
    public final Object invoke() {
        ScrollState stepState = this.stepState;
        switch (this.index) {
            case 0:
                return Float.valueOf((float) stepState.getValue());
            case 1:
                return Float.valueOf((float) stepState.getMaxValue());
            case 2:
                // Position 0 is the start, so any positive value means there is room to scroll
                // back.
                return Boolean.valueOf(stepState.getValue() > 0);
            default:
                return Boolean.valueOf(stepState.getValue() < stepState.getMaxValue());
        }
    }
}
