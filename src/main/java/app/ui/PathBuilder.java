/*
 * Turns the drawing commands of a PathData into an android.graphics.Path. The constructor asks the
 * PathData to enumerate itself into this sink, and move, line, quadratic and cubic commands go
 * straight to the Path. The last end point is kept because arcs need a start point: arcTo passes
 * that point, with this builder as output, to ArcConverter.
 */
package app.ui;

import android.graphics.Path;

public final class PathBuilder implements PathSink {
    public final Path path;
    public float lastX;
    public float lastY;

    public PathBuilder(PathData pathData) {
        this.path = new Path();
        // A null PathData leaves the Path empty.
        if (pathData != null) {
            pathData.enumerate(this);
        }
    }

    @Override
    public final void arcTo(float rx, float ry, float angle, boolean largeArcFlag, boolean sweepFlag, float x, float y) {
        ArcConverter.arcTo(this.lastX, this.lastY, rx, ry, angle, largeArcFlag, sweepFlag, x, y, this);
        // Set after the conversion, so ArcConverter receives the arc's start point, and the stored
        // point ends at the arc's end whatever ArcConverter emitted.
        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public final void cubicTo(float x, float y, float x1, float y1, float x2, float y2) {
        this.path.cubicTo(x, y, x1, y1, x2, y2);
        this.lastX = x2;
        this.lastY = y2;
    }

    @Override
    public final void close() {
        // Closing leaves lastX and lastY as they were.
        this.path.close();
    }

    @Override
    public final void lineTo(float x, float y) {
        this.path.lineTo(x, y);
        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public final void moveTo(float x, float y) {
        this.path.moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public final void quadTo(float x, float y, float x1, float y1) {
        this.path.quadTo(x, y, x1, y1);
        this.lastX = x1;
        this.lastY = y1;
    }
}
