/*
 * A mutable holder for the canvas, packed size, density and layout direction used by one draw
 * pass, with value equality over all four fields.
 */
package app.ui;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.internal.Intrinsics;

public final class DrawParams {
    public CanvasOps canvas;
    /**
     * Width is stored in the high 32 bits and height in the low 32 bits, each as raw float bits.
     */
    public long size;
    public Density density;
    public LayoutDirection layoutDirection;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawParams)) {
            return false;
        }
        DrawParams otherParams = (DrawParams) other;
        // The object fields are compared in a null-tolerant way, and size is compared as the raw
        // packed long.
        return Intrinsics.areEqual(this.density, otherParams.density)
                && this.layoutDirection == otherParams.layoutDirection
                && Intrinsics.areEqual(this.canvas, otherParams.canvas)
                && this.size == otherParams.size;
    }

    @Override
    public final int hashCode() {
        int result = (31 * this.density.hashCode()) + this.layoutDirection.hashCode();
        // Density, direction and canvas are combined with factor 31, then the two halves of size
        // are folded together by XOR. Unlike equals, this needs all three object fields to be
        // non-null.
        return (31 * ((31 * result) + this.canvas.hashCode())) + (int) (this.size ^ (this.size >>> 32));
    }

    @Override
    public final String toString() {
        // Size is unpacked back into floats for printing, so a width of 100.0 and a height of 50.0
        // print as Size(100.0, 50.0).
        return "DrawParams(density=" + this.density + ", layoutDirection=" + this.layoutDirection + ", canvas=" + this.canvas + ", size=" + "Size(" + Float.intBitsToFloat((int) (this.size >> 32)) + ", " + Float.intBitsToFloat((int) this.size) + ")" + ')';
    }
}
