/*
 * A callback that takes one float per call and returns nothing.
 */
package app.ui;

public interface FloatConsumer {
    void accept(float value);
}
