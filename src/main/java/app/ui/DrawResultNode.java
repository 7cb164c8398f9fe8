/*
 * A draw modifier node that builds its drawing once through a DrawCacheScope and replays the
 * cached block on later draws. The first draw runs the build under read observation.
 * onReadsChanged and onResultChanged both call resetDrawing, which clears the cache and requests a
 * redraw so that the next draw rebuilds. Density, layout direction and size come from the attached
 * layout node.
 */
package app.ui;

public final class DrawResultNode extends DelegatableNode implements DrawNode, DrawCacheParams, ReadObserverNode {
    public Function1 drawBlock;
    public boolean drawnOnce;
    public final DrawCacheScope holder;

    public DrawResultNode(DrawCacheScope cacheScope, Function1 function1) {
        this.holder = cacheScope;
        this.drawBlock = function1;
        // The scope gets a back-reference to this node.
        cacheScope.node = this;
    }

    public final void resetDrawing() {
        // Both values must drop together: with drawnOnce still true, draw would invoke the block
        // of a null result.
        this.drawnOnce = false;
        this.holder.drawResult = null;
        PackingUtils.invalidateDraw(this);
    }

    @Override
    public final void onResultChanged() {
        resetDrawing();
    }

    @Override
    public final void draw(DrawingScope drawingScope) {
        boolean drawnOnce = this.drawnOnce;
        DrawCacheScope cacheScope = this.holder;
        if (!drawnOnce) {
            // The result is cleared before the build so that the null check below catches a build
            // block that never set one.
            cacheScope.drawResult = null;
            // Builds the draw result while observing the state it reads.
            ObserverUtils.observeReads(this, new NodeCallback(3, this, cacheScope));
            if (cacheScope.drawResult == null) {
                throw new IllegalStateException("DrawResult not defined, did you forget to call onDraw?");
            }
            this.drawnOnce = true;
        }
        ((Function1) (ArityLambda) cacheScope.drawResult.block).invoke(drawingScope);
    }

    @Override
    public final Density getDensity() {
        return NodeUtils.requireLayoutNode(this).density;
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return NodeUtils.requireLayoutNode(this).layoutDirection;
    }

    @Override
    public final long getSize() {
        return PackingUtils.toSize(NodeUtils.requireCoordinator(this, 128).size);
    }

    @Override
    public final void onReadsChanged() {
        resetDrawing();
    }
}
