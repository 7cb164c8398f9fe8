/*
 * Pairs an Animatable with a start size packed into a long, and gives the pair value equality over
 * both fields.
 */
package app.ui;

import androidx.compose.animation.core.Animatable;

public final class AnimData {
   public long startSize;
   public final Animatable anim;

   public AnimData(Animatable anim, long startSize) {
      this.anim = anim;
      this.startSize = startSize;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal = true;
      // The same instance is equal at once; anything that is not an AnimData, null included, is
      // unequal.
      if (this != other) {
         if (other instanceof AnimData) {
            AnimData data = (AnimData) other;
            if (!this.anim.equals(data.anim) || this.startSize != data.startSize) {
               equal = false;
            }
         } else {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public int hashCode() {
      int animHash = this.anim.hashCode() * 31;
      long size = this.startSize;
      // XOR-folds the long's two 32-bit halves, as Long.hashCode does, then adds 31 times the
      // anim's hash.
      return (int) (size ^ size >>> 32) + animHash;
   }

   @Override
   public String toString() {
      // The high 32 bits print first and the low 32 bits second, so a startSize of
      // 0x0000006400000032 prints as 100 x 50.
      return "AnimData(anim=" + this.anim + ", startSize=" + (int) (this.startSize >> 32) + " x " + (int) this.startSize + ")";
   }
}
