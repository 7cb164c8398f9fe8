/*
 * An immutable shadow description made of color, offset and blur radius, with value equality, a
 * combined hash and a readable toString; Default holds the no-argument values.
 */
package app.ui;

public final class ShadowStyle {
    public static final ShadowStyle Default = new ShadowStyle();
    public final long color;
    public final long offset;
    public final float blurRadius;

    public ShadowStyle(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShadowStyle)) {
            return false;
        }
        ShadowStyle shadowStyle = (ShadowStyle) obj;
        // Color and offset are packed longs compared through their own helpers; blur is compared
        // with float ==.
        if (!ThemeColors.colorEquals(this.color, shadowStyle.color) || !PackedSize2.offsetEquals(this.offset, shadowStyle.offset)) {
            return false;
        }
        return this.blurRadius == shadowStyle.blurRadius;
    }

    public final int hashCode() {
        // Folds the color hash, then the offset hash, then the blur bits, multiplying by 31
        // between steps.
        return Float.floatToIntBits(this.blurRadius) + ((PackedSize2.offsetHash(this.offset) + (ThemeColors.colorHash(this.color) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("Shadow(color=");
        ComposeHelpers.appendColor(this.color, ", offset=", builder);
        builder.append((Object) PackedSize2.offsetToString(this.offset));
        builder.append(", blurRadius=");
        return TextBuilders.appendFloat(builder, this.blurRadius, ')');
    }

    public ShadowStyle() {
        // The no-argument form uses a fixed packed color, a zero offset and no blur.
        this(ScopeGuard.color(4278190080L), PackedSize2.ZERO, 0.0f);
    }
}
