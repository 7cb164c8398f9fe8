package app.ui;

/**
 * The input a ResultProvider derives its value from.
 */
public interface Structure {
}
