/*
 * Static helpers over Compose's MutableIntState. They give boxed Number and Integer reads and
 * writes, plus int reads and writes through small delegate calls.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;

public abstract class MutableIntStateKt {
   public static void setNumberValue(MutableIntState state, Object value) {
      // Any Number is accepted and cut to an int by intValue, so 2.9 is stored as 2.
      state.setValue(((Number) value).intValue());
   }

   public static Object getValueBoxed(MutableIntState state) {
      return state.getValue();
   }

   public static int intValueOf(MutableIntState state) {
      return readIntValue(state);
   }

   public static void updateIntValue(MutableIntState state, int value) {
      writeIntValue(state, value);
   }

   public static void writeIntValue(MutableIntState state, int value) {
      state.setIntValue(value);
   }

   /**
    * Boxes the stored int into an Integer, and intValueOf unboxes it again.
    */
   public static Integer readIntValue(MutableIntState state) {
      return state.getIntValue();
   }
}
