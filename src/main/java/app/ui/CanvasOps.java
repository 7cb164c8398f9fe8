package app.ui;

/**
 * Every draw call except drawPathStroke takes a DrawBlock. saveCanvas and restoreCanvas,
 * startLayer and endLayer, are separate calls, so callers must keep each pair matched themselves.
 */
public interface CanvasOps {
    void drawArcSegment(float left, float top, float right, float bottom, float start, float sweep, DrawBlock block);

    void drawCircle(float radius, long center, DrawBlock block);

    void drawImage(DrawBounds bounds, DrawBlock block);

    void drawImageRect(DrawBounds bounds, DrawBlock block);

    void drawLineColor(long start, long end, DrawBlock block);

    void drawOvalSegment(float left, float top, float right, float bottom, float radiusX, float radiusY, DrawBlock block);

    void drawPathFill(BitmapImage image, long offset, DrawBlock block);

    void drawPathOp(DrawPath path, DrawBlock block);

    void drawPathStroke(DrawPath path);

    void drawRectangle(float left, float top, float right, float bottom, DrawBlock block);

    void drawRoundRect(BitmapImage image, long srcOffset, long srcSize, long dstOffset, long dstSize, DrawBlock block);

    void endLayer();

    void resetTransform();

    void restoreCanvas();

    void saveCanvas();

    void scaleBy(float x, float y);

    void startLayer();

    void translateBy(float x, float y);

    void transformMatrix(float[] matrix);

    void clipPath(DrawBounds bounds);

    /**
     * Takes float bounds despite the method name. op is passed through as an int.
     */
    void clipRectInt(float left, float top, float right, float bottom, int op);
}
