/*
 * Mutable float rectangle given by left, top, right and bottom edges. intersect narrows it in
 * place, and isEmpty reports when it has no positive area.
 */
package app.ui;

import java.util.Locale;

public final class MutableRect {
   public float bottom;
   public float left;
   public float right;
   public float top;

   public final boolean isEmpty() {
      boolean empty;
      // A zero width or height counts as empty, and so do edges that have crossed.
      if (this.left >= this.right || this.top >= this.bottom) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   /**
    * Example: (0,0,10,10) intersected with (5,2,20,8) becomes (5,2,10,8). Disjoint inputs are not
    * clamped and leave left at or above right, which isEmpty then reports.
    */
   public final void intersect(float left, float top, float right, float bottom) {
      this.left = Math.max(left, this.left);
      this.top = Math.max(top, this.top);
      this.right = Math.min(right, this.right);
      this.bottom = Math.min(bottom, this.bottom);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("MutableRect(");
      // Locale.ROOT keeps '.' as the decimal separator on any device. Output looks like
      // MutableRect(0.0, 0.0, 10.0, 10.0).
      builder.append(String.format(Locale.ROOT, "%.1f", this.left));
      builder.append(", ");
      builder.append(String.format(Locale.ROOT, "%.1f", this.top));
      builder.append(", ");
      builder.append(String.format(Locale.ROOT, "%.1f", this.right));
      builder.append(", ");
      builder.append(String.format(Locale.ROOT, "%.1f", this.bottom));
      builder.append(')');
      return builder.toString();
   }
}
