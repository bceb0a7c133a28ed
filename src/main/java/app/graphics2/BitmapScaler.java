/*
 * Makes a new theme image scaled by targetWidth/sourceWidth and targetHeight/sourceHeight, drawing
 * the source through a scale matrix; any failure, including an immutable result, is rethrown
 * unchanged.
 */
package app.graphics2;

import core.Image;

import app.physics.Theme;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapScaler {
    public static final BitmapScaler INSTANCE = new BitmapScaler();

    public static Image scaleImage(Theme theme, Image source, float targetWidth, float sourceWidth,
                                    float targetHeight, float sourceHeight, boolean createFlag) {
        try {
            // Example: target 50 over source 100 on a 200-pixel-wide bitmap gives factor 0.5 and
            // width 100; the int casts truncate.
            float xFactor = targetWidth / sourceWidth;
            float yFactor = targetHeight / sourceHeight;

            Bitmap bmp = source.bitmap;
            int newWidth = (int) (bmp.getWidth() * xFactor);
            int newHeight = (int) (bmp.getHeight() * yFactor);

            String imageName = createFlag ? BitmapScaler.class.getName() : "createImage";
            Image result = theme.obtainImage(newWidth, newHeight, imageName);

            if (!result.bitmap.isMutable()) {
                throw new Exception("Not Mutable");
            }

            Matrix matrix = new Matrix();
            matrix.setScale(xFactor, yFactor);
            // postConcat applies the scale after whatever transform the result already holds, so
            // drawing at 0,0 comes out scaled.
            result.matrix.postConcat(matrix);
            result.painter.drawImage(source, 0, 0, 0);
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable, checked or not, is
        // thrown as is; the return type only allows writing throw rethrow(t).
        throw (T) thrown;
    }
}
