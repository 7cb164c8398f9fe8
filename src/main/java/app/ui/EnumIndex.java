package app.ui;

public abstract class EnumIndex {
    /**
     * An enum passed as an int holds its ordinal plus one (0 stands for null).
     */
    public static int ordinalOf(int value) {
        return value - 1;
    }
}
