/*
 * Ten int slots with a bitmask that records which slots were set. getTag reads slot 7 and falls
 * back to a default when it was never set.
 */
package app.ui;

public final class IntSlotArray {
   public final int[] values = new int[10];
   public int presentMask;

   public final void set(int index, int value) {
      // Indexes outside 0..9 are ignored silently: nothing is stored and the mask does not change.
      if (index >= 0) {
         int[] slots = this.values;
         if (index < slots.length) {
            // Bit i marks slot i as present. For example, set(7, 42) sets bit 0x80 and stores 42
            // in values[7].
            this.presentMask = 1 << index | this.presentMask;
            slots[index] = value;
            return;
         }
      }

   }

   // Value of slot 7 when it was set, otherwise 65535.
   public final int getTag() {
      int slot = 7;
      int mask = this.presentMask;
      int result;
      // The expression is 1 exactly when bit 7 is clear, that is, when slot 7 was never set.
      if ((mask >> slot & 1 ^ 1) == 1) {
         result = 65535;
      } else {
         result = this.values[slot];
      }

      return result;
   }
}
