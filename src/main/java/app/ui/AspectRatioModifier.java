/*
 * Measures a single child so that each bounded axis it fixes becomes the incoming maximum times
 * aspectRatio, rounded and clamped into that axis's min..max range. matchMode 1 leaves width alone
 * and matchMode 2 leaves height alone. The four intrinsic size queries go straight to
 * LayoutHelpers with this node, and the final layout takes the child's measured size as its own.
 */
package app.ui;

public final class AspectRatioModifier extends ModifierNodeBase implements MeasureNode {
    public float aspectRatio;
    public int matchMode;

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, IntrinsicChild child, int size) {
        return LayoutHelpers.maxIntrinsicHeight(this, scope, child, size);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, IntrinsicChild child, int size) {
        return LayoutHelpers.maxIntrinsicWidth(this, scope, child, size);
    }

    @Override
    public final MeasureOutcome measure_3p2s80s(MeasureContext context, MeasurableChild measurable, long constraints) {
        int minWidth;
        int maxWidth;
        // Width passes through unchanged when it is unbounded, since there is then no maximum to
        // scale, or when matchMode is 1.
        if (!ConstraintsUtils.hasBoundedWidth(constraints) || this.matchMode == 1) {
            minWidth = ConstraintsUtils.minWidth(constraints);
            maxWidth = ConstraintsUtils.maxWidth(constraints);
        } else {
            // Fixed width: the scaled maximum, kept within the incoming bounds.
            minWidth = NumberUtils.coerceIn(DashboardUtils.roundFloatToInt(ConstraintsUtils.maxWidth(constraints) * this.aspectRatio), ConstraintsUtils.minWidth(constraints), ConstraintsUtils.maxWidth(constraints));
            maxWidth = minWidth;
        }
        int minHeight;
        int maxHeight;
        if (ConstraintsUtils.hasBoundedHeight(constraints) && this.matchMode != 2) {
            // Example: max height 400, aspectRatio 0.75 and min height 0 give round(300) = 300,
            // which is clamped into 0..400, so min and max height both become 300; a result above
            // 400 would be cut to 400.
            minHeight = NumberUtils.coerceIn(DashboardUtils.roundFloatToInt(ConstraintsUtils.maxHeight(constraints) * this.aspectRatio), ConstraintsUtils.minHeight(constraints), ConstraintsUtils.maxHeight(constraints));
            maxHeight = minHeight;
        } else {
            minHeight = ConstraintsUtils.minHeight(constraints);
            maxHeight = ConstraintsUtils.maxHeight(constraints);
        }
        // The child is measured once with the adjusted constraints, and an axis left alone keeps
        // its original range.
        MeasuredChild placeable = measurable.measure(LayoutNodeViews.constraints(minWidth, maxWidth, minHeight, maxHeight));
        return context.layout(placeable.width, placeable.height, EmptyMapHolder.INSTANCE, new PlaceLambda(placeable, 8));
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, IntrinsicChild child, int size) {
        return LayoutHelpers.minIntrinsicHeight(this, scope, child, size);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, IntrinsicChild child, int size) {
        return LayoutHelpers.minIntrinsicWidth(this, scope, child, size);
    }
}
