/*
 * An element with tag name circle and three attribute slots, cx, cy and r, each null until set.
 */
package app.ui;

public final class CircleShape extends Shape {
    public ShapeAttribute cx;
    public ShapeAttribute cy;
    public ShapeAttribute r;

    public CircleShape() {
    }

    @Override
    public final String tagName() {
        return "circle";
    }
}
