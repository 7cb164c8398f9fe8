/*
 * A ScaleStrategy that ignores both sizes and always returns a scale of 1.0 on each axis; all
 * instances are equal and share one hash code.
 */
package app.ui;

public final class FixedScale implements ScaleStrategy {
    @Override
    public final long computeScale(long srcSize, long dstSize) {
        return ResultUtils.scaleOf(1.0f, 1.0f);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof FixedScale) && Float.compare(1.0f, 1.0f) == 0;
        }
        return true;
    }

    public final int hashCode() {
        return Float.floatToIntBits(1.0f);
    }

    public final String toString() {
        return "FixedScale(value=1.0)";
    }
}
