/*
 * Single shared instance holding one reusable android.graphics.Matrix.
 */
package app.graphics2;

import android.graphics.Matrix;

public final class MatrixHolder {
    public static final MatrixHolder INSTANCE = new MatrixHolder();

    public final Matrix matrix = new Matrix();
}
