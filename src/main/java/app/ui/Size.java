/*
 * An immutable pair of coil Dimension values, width then height, with value equality.
 */
package app.ui;

import coil.size.Dimension;

import kotlin.jvm.internal.Intrinsics;

public final class Size {
    /**
     * Both sides are Undefined, so this equals another Size only when that Size also holds
     * Undefined in both places.
     */
    public static final Size Unspecified = new Size(Dimension.Undefined.INSTANCE, Dimension.Undefined.INSTANCE);
    public final Dimension height;
    public final Dimension width;

    public Size(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Size)) {
            return false;
        }
        Size otherSize = (Size) other;
        return Intrinsics.areEqual(this.width, otherSize.width) && Intrinsics.areEqual(this.height, otherSize.height);
    }

    @Override
    public final int hashCode() {
        // The width hash is multiplied by 31 and added to the height hash, in the same order that
        // equals compares them.
        return (31 * this.width.hashCode()) + this.height.hashCode();
    }

    @Override
    public final String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ')';
    }
}
