/*
 * Compose restart lambda that calls one of two field-rendering functions with the tag, flags,
 * callback and content captured at construction. It uses renderField when id is 0 and
 * renderFieldAlt for any other id. The Composer comes in as the first argument.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeLambdaWrapper2 extends ArityLambda implements BinaryFunction {

    public final int id;
    public final String tag;
    public final boolean enabled;
    public final boolean readOnly;
    public final ClickAction onValueChange;
    public final UnaryFunction content;
    public final int changed;

    public ComposeLambdaWrapper2(String tag, boolean enabled, boolean readOnly, ClickAction onValueChange, UnaryFunction content, int changed, int id) {
        super(2);
        this.id = id;
        this.tag = tag;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.onValueChange = onValueChange;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Both branches set the lowest bit of the captured changed mask and pass it
                // through updateChangedFlags. The result becomes the changed argument of the
                // render call.
                int decoysUsed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PackingUtils.renderField(this.tag, this.enabled, this.readOnly, this.onValueChange, this.content, composer, decoysUsed);
                return UnitValue.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int decoysUsed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PackingUtils.renderFieldAlt(this.tag, this.enabled, this.readOnly, this.onValueChange, this.content, composer, decoysUsed);
                return UnitValue.INSTANCE;
            }
        }
    }
}
