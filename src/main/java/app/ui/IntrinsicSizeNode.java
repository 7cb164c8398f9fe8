/*
 * A layout modifier node that measures its child with the incoming constraints and, when a
 * composition local enables enforcement, reports at least a minimum touch size. Intrinsic size
 * queries pass through the default helpers unchanged, so only measurement is affected.
 */
package app.ui;

public final class IntrinsicSizeNode extends DelegatableNode implements LocalConsumerNode, LayoutModifier {
    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, IntrinsicChild child, int i) {
        return ComposeHelpers.defaultMaxIntrinsicHeight(this, scope, child, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, IntrinsicChild child, int i) {
        return ComposeHelpers.defaultMaxIntrinsicWidth(this, scope, child, i);
    }

    // Grows the measured child up to the minimum touch size while enforcement is on.
    @Override
    public final MeasureOutcome measure_3p2s80s(MeasuringScope scope, MeasurableChild measurable, long j) {
        boolean enforced;
        long minimumSize = InteractiveSizeDefaults.minimumSize;
        // The child is measured with the original constraints, so its own size may stay below the
        // minimum.
        MeasuredChild placeable = measurable.measureWith(j);
        // The local is read only while the node is attached; a detached node reports the child's
        // own size.
        if (isAttached() && ((Boolean) LocalValues.current(this, InteractiveSizeDefaults.enforcementLocal)).booleanValue()) {
            enforced = true;
        } else {
            enforced = false;
        }
        int width;
        if (enforced) {
            // For example, a child 30 px wide with a minimum that converts to 48 px reports width
            // 48, while a 60 px child stays at 60.
            width = Math.max(placeable.width, scope.toPx(DpSizes.width(minimumSize)));
        } else {
            width = placeable.width;
        }
        int height;
        if (enforced) {
            height = Math.max(placeable.height, scope.toPx(DpSizes.height(minimumSize)));
        } else {
            height = placeable.height;
        }
        return scope.layout(width, height, EmptyMapHolder.INSTANCE, new PlaceChildAction(placeable, width, height));
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, IntrinsicChild child, int i) {
        return ComposeHelpers.defaultMinIntrinsicHeight(this, scope, child, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, IntrinsicChild child, int i) {
        return ComposeHelpers.defaultMinIntrinsicWidth(this, scope, child, i);
    }
}
