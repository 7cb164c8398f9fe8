/*
 * Holds the arguments of one of four composables and, when invoked with a Composer, calls that
 * composable again with them. kind, fixed by the constructor used, picks the target, and first,
 * second, flag and modifier are cast back to that composable's parameter types, so each kind needs
 * matching objects in those fields.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Composable lambda: wraps body(args..., composer, changed)
public final class ComposeLambda extends ArityLambda implements BinaryFunction {
    public final Object first; public final Object second; public final UiModifier modifier; public final boolean flag; public final int flags;
    public final int kind; // 0=Section, 1=Panel, 2=MovieCard, other=SeriesCard
    /**
     * Used for movie and series cards: kind 2 expects a MovieItem and a ClickHandler, and any
     * value other than 0, 1 or 2 expects a SeriesItem and a SeriesClickHandler; 0 or 1 would route
     * to Section or Panel, whose casts these arguments do not match.
     */
    public ComposeLambda(Object item, ClickHandler onClick, boolean flag, UiModifier modifier, int flags, int kind) { super(2); this.kind = kind; this.first = item; this.second = onClick; this.flag = flag; this.modifier = modifier; this.flags = flags; }
    public ComposeLambda(UiModifier modifier, SectionSpec section, boolean flag, ContentFunction content, int flags) { super(2); this.kind = 0; this.modifier = modifier; this.first = section; this.flag = flag; this.second = content; this.flags = flags; }
    public ComposeLambda(boolean flag, PanelState state, UiModifier modifier, PanelCallbacks callbacks, int flags) { super(2); this.kind = 1; this.flag = flag; this.first = state; this.modifier = modifier; this.second = callbacks; this.flags = flags; }
    /**
     * The changed argument is unboxed but not used; the flags captured at construction are passed
     * on with bit 0 set, through updateChangedFlags.
     */
    @Override public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Number) changed).intValue();
        switch (kind) {
            case 0: SectionKt.Section(this.modifier, (SectionSpec) this.first, this.flag, (ContentFunction) this.second, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)); return UnitValue.INSTANCE;
            case 1: PanelKt.Panel(this.flag, (PanelState) this.first, this.modifier, (PanelCallbacks) this.second, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)); return UnitValue.INSTANCE;
            case 2: ComposeUtilsKt.MovieCard((MovieItem) this.first, (ClickHandler) this.second, this.flag, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)); return UnitValue.INSTANCE;
            default: SeriesScreenKt.SeriesCard((SeriesItem) this.first, (SeriesClickHandler) this.second, this.flag, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)); return UnitValue.INSTANCE;
        }
    }
}
