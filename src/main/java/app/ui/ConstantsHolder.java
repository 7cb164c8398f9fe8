/*
 * Holds two shared static instances, created once when the class loads.
 */
package app.ui;

public final class ConstantsHolder {
   public static final VariantLambda spring = new VariantLambda(29);
   public static final VariantHandler floatSpring = new VariantHandler(0);
}
