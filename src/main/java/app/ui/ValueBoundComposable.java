/*
 * Composable lambda that calls SettingsScreenKt.SpeedIndicator with a captured double and captured
 * changed flags; its own int argument is read and ignored.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ValueBoundComposable extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final double value;
    public final int changedFlags;

    public ValueBoundComposable(int i, double value) {
        super(2);
        this.value = value;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR with 1 sets the lowest bit before updateChangedFlags, so stored flags of 6 become 7.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SettingsScreenKt.SpeedIndicator(this.value, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
