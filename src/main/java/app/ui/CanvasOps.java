/*
 * Drawing-surface abstraction over Compose geometry, path, image and paint types. It offers draw
 * calls for arcs, ovals, rectangles, circles, lines, paths and images, plus clip and transform
 * calls that affect later draws. Implementations decide how each call reaches the actual surface.
 */
package app.ui;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.Path;

/**
 * Every draw call except drawPathStroke takes a Paint. saveCanvas and restoreCanvas,
 * startLayer and endLayer, are separate calls, so callers must keep each pair matched themselves.
 */
public interface CanvasOps {
    void drawArcSegment(float left, float top, float right, float bottom, float start, float sweep, Paint block);

    void drawCircle(float radius, long center, Paint block);

    void drawImage(Path bounds, Paint block);

    void drawImageRect(Path bounds, Paint block);

    void drawLineColor(long start, long end, Paint block);

    void drawOvalSegment(float left, float top, float right, float bottom, float radiusX, float radiusY, Paint block);

    void drawPathFill(ImageBitmap image, long offset, Paint block);

    void drawPathOp(Rect path, Paint block);

    void drawPathStroke(Rect path);

    void drawRectangle(float left, float top, float right, float bottom, Paint block);

    void drawRoundRect(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, Paint block);

    void endLayer();

    void resetTransform();

    void restoreCanvas();

    void saveCanvas();

    void scaleBy(float x, float y);

    void startLayer();

    void translateBy(float x, float y);

    void transformMatrix(float[] matrix);

    void clipPath(Path bounds);

    /**
     * op is a raw int, so the interface itself places no limit on which clip operation values are
     * passed.
     */
    void clipRectInt(float left, float top, float right, float bottom, int op);
}
