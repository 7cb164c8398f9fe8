package app.ui;

/**
 * Implementations receive the size as one long, together with the layout direction and density.
 */
public interface bl2 {
    ls1 h(long size, w21 layoutDirection, o80 density);
}
