/*
 * Value object keying a typeface lookup by font family, weight, style, synthesis and
 * resource-loader cache key. Equality, hashing and the readable string are all built from those
 * five fields.
 */
package app.ui;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.internal.Intrinsics;

public final class TypefaceRequest {
    public final FontFamily fontFamily;
    public final FontWeight fontWeight;
    public final int fontStyle;
    public final int fontSynthesis;
    public final Object resourceLoaderCacheKey;

    public TypefaceRequest(FontFamily fontFamily, FontWeight fontWeight, int fontStyle, int fontSynthesis, Object resourceLoaderCacheKey) {
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.resourceLoaderCacheKey = resourceLoaderCacheKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TypefaceRequest)) return false;
        TypefaceRequest other = (TypefaceRequest) obj;
        // Family, weight and cache key compare with null-tolerant equality, while style and
        // synthesis compare as ints.
        if (!Intrinsics.areEqual(this.fontFamily, other.fontFamily)) return false;
        if (!Intrinsics.areEqual(this.fontWeight, other.fontWeight)) return false;
        if (this.fontStyle != other.fontStyle) return false;
        if (this.fontSynthesis != other.fontSynthesis) return false;
        return Intrinsics.areEqual(this.resourceLoaderCacheKey, other.resourceLoaderCacheKey);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier hash over the five fields in declaration order, where the weight
        // contributes its numeric getWeight(). For example, null family, weight 400, style 0,
        // synthesis 1 and null key give ((400*31+0)*31+1)*31 = 11916431, plus 0.
        int familyHash = this.fontFamily == null ? 0 : this.fontFamily.hashCode();
        int result = familyHash * 31 + this.fontWeight.getWeight();
        result = result * 31 + this.fontStyle;
        result = result * 31 + this.fontSynthesis;
        result = result * 31;
        return result + (this.resourceLoaderCacheKey != null ? this.resourceLoaderCacheKey.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TypefaceRequest(fontFamily=");
        sb.append(this.fontFamily);
        sb.append(", fontWeight=");
        sb.append(this.fontWeight);
        sb.append(", fontStyle=");
        // Style 0 prints Normal and 1 prints Italic. Any other value prints Invalid rather than
        // failing.
        String fontStyleStr = "Invalid";
        if (this.fontStyle == 0) {
            fontStyleStr = "Normal";
        } else if (this.fontStyle == 1) {
            fontStyleStr = "Italic";
        }
        sb.append((Object) fontStyleStr);
        sb.append(", fontSynthesis=");
        // Synthesis values 0 to 3 print None, All, Weight and Style. Anything else prints Invalid.
        String fontSynthesisStr = "Invalid";
        if (this.fontSynthesis == 0) {
            fontSynthesisStr = "None";
        } else if (this.fontSynthesis == 1) {
            fontSynthesisStr = "All";
        } else if (this.fontSynthesis == 2) {
            fontSynthesisStr = "Weight";
        } else if (this.fontSynthesis == 3) {
            fontSynthesisStr = "Style";
        }
        sb.append((Object) fontSynthesisStr);
        sb.append(", resourceLoaderCacheKey=");
        sb.append(this.resourceLoaderCacheKey);
        sb.append(')');
        return sb.toString();
    }
}
