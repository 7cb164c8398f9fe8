package app.ui;

public abstract class EnumValueArrays {
    /**
     * One slot per constant of an enum with count constants, as the switch maps size themselves.
     */
    public static int[] valuesOf(int count) {
        return new int[count];
    }
}
