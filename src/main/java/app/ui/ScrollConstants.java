/*
 * Computes the float ratio ln(0.78)/ln(0.9), about 2.358, once when the class loads.
 */
package app.ui;

public abstract class ScrollConstants {
   public static final float DECAY_EXPONENT;

   static {
      DECAY_EXPONENT = (float)(Math.log(0.78) / Math.log(0.9));
   }
}
