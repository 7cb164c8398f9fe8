/*
 * Adapts a stored content object to a four-argument call, with kind choosing one of three
 * behaviours. Kinds 0 and 1 run item content for a lazy grid or lazy list inside the composer,
 * honouring skip and trace rules. Any other kind resolves a typeface from font family, weight,
 * style and synthesis through a resolver held in the content object. content must therefore be a
 * three-argument function for kinds 0 and 1 and a ContentHolder otherwise.
 */
package app.ui;

import android.graphics.Typeface;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ComposeLambdaWrapper extends ArityLambda implements FourArgFunction {
    public final int kind;
    public final Object content;

    public ComposeLambdaWrapper(Object content, int i) {
        super(4);
        this.kind = i;
        this.content = content;
    }

    /**
     * For kinds 0 and 1 the arguments are item scope, index, composer and change flags; the index
     * is unboxed but not used.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                GridItemScope itemScope = (GridItemScope) obj;
                ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue = ((Number) obj4).intValue();
                // Mask 14 holds the scope's change state; when it is 0 the composer is asked,
                // which adds 4 for a changed scope or 2 for an unchanged one.
                if ((intValue & 14) == 0) {
                    intValue |= composer.changed(itemScope) ? 4 : 2;
                }
                // Example: flags 2 give 2 & 651 = 2, which is not 130, so the body runs; flags 130
                // give 130, so the group is skipped when the composer is skipping.
                if ((intValue & 651) != 130 || !composer.getSkipping()) {
                    // Trace start and end are each guarded by the trace check, so no trace events
                    // are emitted while no trace is in progress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-34608120, intValue, -1, "androidx.compose.foundation.lazy.grid.LazyGridIntervalContent.item.<anonymous> (LazyGridIntervalContent.kt:49)");
                    }
                    ((ThreeArgFunction) this.content).invoke(itemScope, composer, Integer.valueOf(intValue & 14));
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
            }
            case 1: {
                ListItemScope itemScope = (ListItemScope) obj;
                ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue = ((Number) obj4).intValue();
                if ((intValue & 14) == 0) {
                    intValue |= composer.changed(itemScope) ? 4 : 2;
                }
                if ((intValue & 651) != 130 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1010194746, intValue, -1, "androidx.compose.foundation.lazy.LazyListIntervalContent.item.<anonymous> (LazyListIntervalContent.kt:58)");
                    }
                    ((ThreeArgFunction) this.content).invoke(itemScope, composer, Integer.valueOf(intValue & 14));
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
            }
            default: {
                FontFamilySpec family = (FontFamilySpec) obj;
                WeightSpec weight = (WeightSpec) obj2;
                int style = ((StyleValue) obj3).value;
                int synthesis = ((SynthesisValue) obj4).value;
                ContentHolder holder = (ContentHolder) this.content;
                ResolveResult result = ((FontResolver) holder.resolver).resolve(family, weight, style, synthesis);
                // A non-null result's value is returned as the typeface; a null result is wrapped
                // in a new node chained onto holder.lastResult, which is stored before its value
                // is returned.
                return !(result instanceof ResolveResult) ? (Typeface) (holder.lastResult = new ResultNode(result, holder.lastResult)).value : (Typeface) result.value;
            }
        }
    }
}
