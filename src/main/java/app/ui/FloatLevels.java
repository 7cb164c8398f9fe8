/*
 * Float constants 1, 6, 3 and 0; each Math.abs result is an int widened to float.
 */
package app.ui;

public abstract class FloatLevels {
    public static final float oneValue = 1.0f;
    public static final float sixValue = Math.abs(6);
    public static final float threeValue = Math.abs(3);
    public static final float zeroValue = Math.abs(0);
}
