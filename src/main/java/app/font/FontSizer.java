/*
 * Sets a Paint's text size from the display metrics. The base scale is 12, or 21 on tablets. The
 * code takes the longer screen side and that side's dpi, multiplies the dpi by the scale over
 * scaledDensity, and divides the result by a divisor picked from the side's pixel length.
 * Intermediate values are passed to the formatter through a reused StringBuilder. Any exception is
 * logged, and the target's text size is left unchanged.
 */
package app.font;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import app.render.RenderState;
import app.holder.AppHolder;
import app.compat.SdkVersion;
import core.TextMeasure;
import logging.Logger;
import device.DeviceInfoProvider;
import text.DefaultFormatter;

public final class FontSizer {

    public static final FontSizer INSTANCE =
            new FontSizer();

    public final Paint paint = new Paint();

    public final
    void applyFont(Paint target,TextMeasure measure,DefaultFormatter formatter) {

        try {

            StringBuilder builder = new StringBuilder();

            float textScale;

            Context context = AppHolder.INSTANCE.context;

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            // larger base size on tablet-class devices
            if (DeviceInfoProvider.INSTANCE.current().isTablet())
                textScale = 12 * 1.75F;
            else
                textScale = 12;

            formatter.appendScaled(measure,textScale,metrics,builder);

            // densityDpi is only read on SDK level 4 or higher, and the builder is cleared before
            // the unit is appended.
            if (SdkVersion.instance.sdkVersion >= 4)
            {
                int dpi = metrics.densityDpi;

                builder.delete(0,builder.length());
                formatter.appendUnit(dpi,builder);

            }

            int longSide = metrics.widthPixels;
            float longSideDpi = metrics.xdpi;

            // Uses the height and its ydpi when the height is longer; a square screen keeps the
            // width and xdpi.
            if (longSide < metrics.heightPixels) {
                longSide = metrics.heightPixels;
                longSideDpi = metrics.ydpi;
            }

            // For example, ydpi 320, scaledDensity 2 and scale 12 give 320 / 2 * 12 = 1920.
            float scaledDpi = longSideDpi / metrics.scaledDensity * textScale;

            // Continuing that example with a longer side of 1080 px, the chain below picks the
            // divisor 144, so the text size is 1920 / 144, about 13.3.
            formatter.appendValue(measure,scaledDpi,longSide,builder);

            /** text size divisor chosen by the longer screen side in pixels */
            if (longSide < 320)
                target.setTextSize(scaledDpi / 240f);
            else if (longSide < 480)
                target.setTextSize(scaledDpi / 216f);
            else if (longSide < 720)
                target.setTextSize(scaledDpi / 192f);
            else if (longSide < 1024)
                target.setTextSize(scaledDpi / 168f);
            else if (longSide < 1920)
                target.setTextSize(scaledDpi / 144f);
            else if (longSide < 2550)
                target.setTextSize(scaledDpi / 139f);
            else if (longSide < 3000)
                target.setTextSize(scaledDpi / 132f);
            else if (longSide < 4000)
                target.setTextSize(scaledDpi / 120f);
            else
                target.setTextSize(scaledDpi / 96f);
        }
        catch (Exception t) {

            formatter.getClass();

            // Any failure while reading metrics or formatting is only logged; the target keeps its
            // previous size.
            Logger.log(new RenderState("Exception", this, "setFont", t));
        }
    }
}
