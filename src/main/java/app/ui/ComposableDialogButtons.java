/*
 * Draws one icon button inside a composable slot, chosen by the variant given at construction.
 * Variants 0, 3 and 4 give a clear button labelled Limpar, 1 and 5 a close button labelled Fechar,
 * and 2 and every other value a remove button labelled Remover. Every branch follows the same
 * steps: skip when allowed, open a trace section if tracing is on, render the icon with a tint
 * picked from the shared Boolean state, then close the trace section. Branches of the same kind
 * differ only in their trace keys.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

public final class ComposableDialogButtons extends ArityLambda implements BinaryFunction {
    /**
     * Selects the branch in invoke; any value outside 0 to 5 falls through to the remove button.
     */
    public final int variant;
    /**
     * Reading this state during composition makes the slot recompose when its value changes, which
     * updates the tint.
     */
    public final MutableState<Boolean> enabled;

    public ComposableDialogButtons(int i, MutableState mutableState) {
        super(2);
        this.variant = i;
        this.enabled = mutableState;
    }

    /**
     * Receives the Composer as the first argument and the changed flags, as a Number, as the
     * second. Every path returns the same unit value, so callers get no result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        MutableState<Boolean> enabled = this.enabled;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0: {
                int changed = ((Number) obj2).intValue();
                // When the changed flags show that no input changed and the composer permits
                // skipping, the whole group is skipped and its earlier output stays. The check
                // sits before any drawing, so a skipped call emits nothing.
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // traceEventStart runs only while tracing is active, and the matching
                // traceEventEnd below is guarded the same way, so the two stay paired on the path
                // that is not skipped.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1748320593, changed, -1, "com.torbevio.cbplayer.feature.livetv.SearchChannelsInterface.<anonymous>.<anonymous>.<anonymous> (LiveTVScreen.kt:1480)");
                }
                IconImage icon = ClearIcon.get();
                // When the state holds true the icon uses onSurface; when it holds false it uses
                // the same colour at alpha 0.7.
                IconButton.render(icon, "Limpar", null, ((Boolean)enabled.getValue()).booleanValue() ? ThemeColors.onSurface : ThemeColors.withAlpha(ThemeColors.onSurface, 0.7f), composer, 48, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            }
            case 1: {
                int changed = ((Number) obj2).intValue();
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-84018191, changed, -1, "com.torbevio.cbplayer.feature.login.SwitchAccountDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:967)");
                }
                IconImage icon = CloseIcon.get();
                // The close variants switch to a separate muted colour instead of lowering the
                // alpha.
                long tint = ((Boolean)enabled.getValue()).booleanValue() ? ThemeColors.onSurface : ThemeColors.onSurfaceMuted;
                IconButton.render(icon, "Fechar", null, tint, composer, 48, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            }
            case 2: {
                int changed = ((Number) obj2).intValue();
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-111045809, changed, -1, "com.torbevio.cbplayer.feature.login.SwitchAccountDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:1112)");
                }
                IconImage icon = ObjectsUtil.deleteIcon();
                // The remove variants tint with the destructive colour, lowered to alpha 0.7 when
                // the state holds false.
                long tint = ((Boolean)enabled.getValue()).booleanValue() ? AppColors.destructive : ThemeColors.withAlpha(AppColors.destructive, 0.7f);
                // Unlike the other variants, the remove button passes a modifier built from
                // ModifierRoot and the value 20, along with different trailing integer arguments.
                IconButton.render(icon, "Remover", androidx.compose.foundation.layout.b.i(ModifierRoot.INSTANCE, 20), tint, composer, 432, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            }
            // Same output as variant 0; only the trace key differs.
            case 3: {
                int changed = ((Number) obj2).intValue();
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-147023483, changed, -1, "com.torbevio.cbplayer.feature.movies.SearchInterface.<anonymous>.<anonymous>.<anonymous> (MoviesScreen.kt:1055)");
                }
                IconImage icon = ClearIcon.get();
                IconButton.render(icon, "Limpar", null, ((Boolean)enabled.getValue()).booleanValue() ? ThemeColors.onSurface : ThemeColors.withAlpha(ThemeColors.onSurface, 0.7f), composer, 48, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            }
            // Same output as variant 0; only the trace key differs.
            case 4: {
                int changed = ((Number) obj2).intValue();
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(871085286, changed, -1, "com.torbevio.cbplayer.feature.series.SearchSeriesInterface.<anonymous>.<anonymous>.<anonymous> (SeriesScreen.kt:1027)");
                }
                IconImage icon = ClearIcon.get();
                IconButton.render(icon, "Limpar", null, ((Boolean)enabled.getValue()).booleanValue() ? ThemeColors.onSurface : ThemeColors.withAlpha(ThemeColors.onSurface, 0.7f), composer, 48, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            }
            // Same output as variant 1; only the trace key differs.
            case 5: {
                int changed = ((Number) obj2).intValue();
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1917108679, changed, -1, "com.torbevio.cbplayer.feature.settings.SwitchAccountDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:2172)");
                }
                IconImage icon = CloseIcon.get();
                long tint = ((Boolean)enabled.getValue()).booleanValue() ? ThemeColors.onSurface : ThemeColors.onSurfaceMuted;
                IconButton.render(icon, "Fechar", null, tint, composer, 48, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            }
            // Any variant outside 0 to 5 lands here and draws the same remove button as variant 2,
            // under a different trace key.
            default: {
                int changed = ((Number) obj2).intValue();
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(333765285, changed, -1, "com.torbevio.cbplayer.feature.settings.SwitchAccountDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:2317)");
                }
                IconImage icon = ObjectsUtil.deleteIcon();
                long tint = ((Boolean)enabled.getValue()).booleanValue() ? AppColors.destructive : ThemeColors.withAlpha(AppColors.destructive, 0.7f);
                IconButton.render(icon, "Remover", androidx.compose.foundation.layout.b.i(ModifierRoot.INSTANCE, 20), tint, composer, 432, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            }
        }
    }
}
