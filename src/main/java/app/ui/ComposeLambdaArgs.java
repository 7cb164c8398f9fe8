/*
 * Captures the arguments of ActionButton, VerticalGrid or LazyGrid and replays the call when
 * invoked with a Composer. Each constructor fixes kind and stores its arguments in the shared
 * fields first to fifth, state, insets, flag and content, in a different order per kind. invoke
 * casts them back by the same per-kind mapping, so what a field holds depends on kind.
 */
package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Composable lambda wrapper: re-invokes the captured composable with (args..., composer, changed0, changed1)
public final class ComposeLambdaArgs extends ArityLambda implements BinaryFunction {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final FunctionType content;
    public final UiModifier state;
    public final PaddingValues insets;
    public final boolean flag;
    public final int flags, extraFlags;
    public final int kind; // 0=ActionButton, 1=VerticalGrid, 2=LazyGrid
    /**
     * ActionButton arguments, kind 0: first holds onClick, second the shape, third the colors,
     * fourth the elevation and fifth the interaction holder.
     */
    public ComposeLambdaArgs(ClickHandler onClick, UiModifier modifier, boolean enabled, ShapeSpec shape, ColorSpec colors, ElevationSpec elevation, PaddingValues padding, InteractionHolder interaction, ContentFunction body, int changedFlags, int defaultFlags) {
        super(2);
        this.kind = 0;
        this.first = onClick;
        this.state = modifier;
        this.flag = enabled;
        this.second = shape;
        this.third = colors;
        this.fourth = elevation;
        this.insets = padding;
        this.fifth = interaction;
        this.content = body;
        this.flags = changedFlags;
        this.extraFlags = defaultFlags;
    }
    /**
     * LazyGrid arguments, kind 2: first holds the session, second the rows, third the scroll
     * behavior, and fourth and fifth the row and column spacing; body must be an ArityLambda or
     * the cast throws ClassCastException.
     */
    public ComposeLambdaArgs(UiModifier modifier, ComposeSession session, GridRowsSpec rows, PaddingValues padding, ScrollBehavior scroll, boolean enabled, RowSpacing rowSpacing, ColumnSpacing columnSpacing, UnaryFunction body, int changedFlags, int defaultFlags) { super(2); this.kind = 2; this.state = modifier; this.first = session; this.second = rows; this.insets = padding; this.third = scroll; this.flag = enabled; this.fourth = rowSpacing; this.fifth = columnSpacing; this.content = (ArityLambda) body; this.flags = changedFlags; this.extraFlags = defaultFlags; }
    /**
     * VerticalGrid arguments, kind 1: first holds the columns, second the session, third and
     * fourth the row and column spacing, and fifth the scroll behavior; body must also be an
     * ArityLambda.
     */
    public ComposeLambdaArgs(GridColumnsSpec columns, UiModifier modifier, ComposeSession session, PaddingValues padding, RowSpacing rowSpacing, ColumnSpacing columnSpacing, ScrollBehavior scroll, boolean enabled, UnaryFunction body, int changedFlags, int defaultFlags) { super(2); this.kind = 1; this.first = columns; this.state = modifier; this.second = session; this.insets = padding; this.third = rowSpacing; this.fourth = columnSpacing; this.fifth = scroll; this.flag = enabled; this.content = (ArityLambda) body; this.flags = changedFlags; this.extraFlags = defaultFlags; }
    /**
     * The changed argument is unboxed and ignored, and flags gets bit 0 set before
     * updateChangedFlags; extraFlags goes through updateChangedFlags only for LazyGrid and is
     * passed as it is to the other two.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Number) changed).intValue();
        switch (kind) {
            case 0: { ArrayUtilsKt.ActionButton((ClickHandler) this.first, this.state, this.flag, (ShapeSpec) this.second, (ColorSpec) this.third, (ElevationSpec) this.fourth, this.insets, (InteractionHolder) this.fifth, (ContentFunction) this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags); return UnitValue.INSTANCE; }
            case 1: { SeriesScreenKt.VerticalGrid((GridColumnsSpec) this.first, this.state, (ComposeSession) this.second, this.insets, (RowSpacing) this.third, (ColumnSpacing) this.fourth, (ScrollBehavior) this.fifth, this.flag, (UnaryFunction) this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags); return UnitValue.INSTANCE; }
            default: { ComposeUtilsKt.LazyGrid(this.state, (ComposeSession) this.first, (GridRowsSpec) this.second, this.insets, (ScrollBehavior) this.third, this.flag, (RowSpacing) this.fourth, (ColumnSpacing) this.fifth, (UnaryFunction) this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.extraFlags)); return UnitValue.INSTANCE; }
        }
    }
}
