/*
 * Single-method contract that turns a Structure into a result of any type.
 */
package app.ui;

public interface ResultProvider {
    Object provide(Structure structure);
}
