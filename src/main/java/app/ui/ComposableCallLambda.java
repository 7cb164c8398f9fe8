/*
 * A two-argument composable restart callback that calls TimeUtils.render again with the captured
 * router, the captured screen state and the composer it is given. Every variant runs the same
 * body, so the variant number changes nothing.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableCallLambda extends ArityLambda implements BinaryFunction {
    public final int variant;
    public final int $$changed;
    public final NavRouter $onHomeClick;
    public final ScreenState $state;

    public ComposableCallLambda(NavRouter navRouter, ScreenState screenState, int i, int i2) {
        super(2);
        this.variant = i2;
        this.$onHomeClick = navRouter;
        this.$state = screenState;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The second argument was unboxed just above but is not used; the flags come from the
        // captured $$changed instead.
        switch (variant) {
            case 0:
                {
                    // OR-ing in 1 sets the lowest bit of the captured flags before
                    // updateChangedFlags adjusts them, so a captured 6 is passed on as 7.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    TimeUtils.render(this.$onHomeClick, this.$state, composer, updateChangedFlags);
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    TimeUtils.render(this.$onHomeClick, this.$state, composer, updateChangedFlags);
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    TimeUtils.render(this.$onHomeClick, this.$state, composer, updateChangedFlags);
                    return UnitValue.INSTANCE;
                }
        }
    }
}
