/*
 * Immutable pair of a bitmap and a map of extras with value equality: two instances are equal when
 * both fields are equal under areEqual.
 */
package app.ui;

import android.graphics.Bitmap;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CachedBitmapValue {
   public final Bitmap bitmap;
   public final Map extras;

   public CachedBitmapValue(Bitmap bitmap, Map extras) {
      this.bitmap = bitmap;
      this.extras = extras;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (other instanceof CachedBitmapValue) {
            CachedBitmapValue value = (CachedBitmapValue)other;
            // areEqual treats two nulls as equal.
            if (Intrinsics.areEqual(this.bitmap, value.bitmap) && Intrinsics.areEqual(this.extras, value.extras)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Calls hashCode on both fields, so hashing needs both to be non-null. Example: a bitmap
      // hash of 2 and an extras hash of 5 give 2*31+5 = 67.
      return this.extras.hashCode() + this.bitmap.hashCode() * 31;
   }

   @Override
   public String toString() {
      return "Value(bitmap=" + this.bitmap + ", extras=" + this.extras + ")";
   }
}
