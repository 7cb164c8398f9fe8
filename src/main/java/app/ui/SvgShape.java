/*
 * A container element with tag name svg and attribute slots for width, height, viewBox and offset,
 * each null until set.
 */
package app.ui;

public final class SvgShape extends ContainerShape {
    public ShapeAttribute width;
    public ShapeAttribute height;
    public ShapeAttribute viewBox;
    public ShapeAttribute offset;

    public SvgShape() {
    }

    @Override
    public final String tagName() {
        return "svg";
    }
}
