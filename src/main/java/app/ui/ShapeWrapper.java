/*
 * Presents either a vector animation adapter or a float animation under two interfaces, and the
 * constructor decides which one is held. The float constructor builds an adapter that every vector
 * method delegates to. The FloatAnimation constructor serves only get.
 */
package app.ui;

public final class ShapeWrapper implements VectorAnimation, AnimationProvider {
    public final Object shape;

    /**
     * Each vector method casts shape to the adapter, so calling one on an instance built from a
     * FloatAnimation throws ClassCastException.
     */
    @Override
    public final VectorValue valueAt(long playTimeNanos, VectorValue start, VectorValue end, VectorValue startVelocity) {
        return ((VectorAnimationAdapter) this.shape).valueAt(playTimeNanos, start, end, startVelocity);
    }

    @Override
    public final VectorValue velocityAt(long playTimeNanos, VectorValue start, VectorValue end, VectorValue startVelocity) {
        return ((VectorAnimationAdapter) this.shape).velocityAt(playTimeNanos, start, end, startVelocity);
    }

    @Override
    public final long durationNanos(VectorValue start, VectorValue end, VectorValue startVelocity) {
        return ((VectorAnimationAdapter) this.shape).durationNanos(start, end, startVelocity);
    }

    @Override
    public final FloatAnimation get(int i) {
        // The index is ignored, and the cast fails for an instance built from floats.
        return (FloatAnimation) this.shape;
    }

    @Override
    public final VectorValue endVelocity(VectorValue start, VectorValue end, VectorValue startVelocity) {
        return ((VectorAnimationAdapter) this.shape).endVelocity(start, end, startVelocity);
    }

    @Override
    public final boolean isInfinite() {
        ((VectorAnimationAdapter) this.shape).getClass();
        // The cast above throws for a non-adapter shape; an adapter always reports a finite
        // animation.
        return false;
    }

    public ShapeWrapper(float f, float f2, VectorValue threshold) {
        VectorAnimation animation;
        // A null threshold selects BasicAnimation; otherwise PathBuilder also receives the
        // threshold.
        if (threshold != null) {
            animation = new PathBuilder(f, f2, threshold);
        } else {
            animation = new BasicAnimation(f, f2);
        }
        this.shape = new VectorAnimationAdapter(animation);
    }

    public ShapeWrapper(FloatAnimation floatAnimation) {
        this.shape = floatAnimation;
    }
}
