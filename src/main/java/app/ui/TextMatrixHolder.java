/*
 * Text layer that reports its kind as "text" and keeps a reference to the last transform matrix
 * set, without copying it.
 */
package app.ui;

import android.graphics.Matrix;

public final class TextMatrixHolder extends BaseTextLayer implements TextStyleSource {
    public Matrix matrix;

    @Override
    public final String getKind() {
        return "text";
    }

    @Override
    public final void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }
}
