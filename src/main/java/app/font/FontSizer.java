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

/**
 * Sets a Paint's text size from the display metrics and the longer screen side. Tablets use a base
 * size 1.75 times larger.
 */
public final class FontSizer {

    public static final FontSizer INSTANCE =
            new FontSizer();

    public final Paint paint = new Paint();

    public final
    void applyFont(Paint pnt,TextMeasure runtime,DefaultFormatter builderFormat) {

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

            builderFormat.appendMetrics(runtime,textScale,metrics,builder);

            // From sdkInt 4 onward the builder is cleared and refilled with a label built from
            // densityDpi.
            if (SdkVersion.instance.sdkVersion >= 4)
            {
                int dpi = metrics.densityDpi;

                builder.delete(0,builder.length());
                builderFormat.appendLabel(dpi,builder);

            }

            int lx = metrics.widthPixels;
            float dx = metrics.xdpi;

            // The longer side and the dpi along it are used, so rotating the screen does not
            // change the size.
            if (lx < metrics.heightPixels) {
                lx = metrics.heightPixels;
                dx = metrics.ydpi;
            }

            // For example, on a phone with xdpi 240, scaledDensity 1.5 and an 800 px longer side:
            // 240 / 1.5 × 12 = 1920, and 1920 / 168 ≈ 11.43.
            float dpi = dx / metrics.scaledDensity * textScale;

            builderFormat.appendValue(runtime,dpi,lx,builder);

            /** text size divisor chosen by the longer screen side in pixels */
            if (lx < 320)
                pnt.setTextSize(dpi / 240f);
            else if (lx < 480)
                pnt.setTextSize(dpi / 216f);
            else if (lx < 720)
                pnt.setTextSize(dpi / 192f);
            else if (lx < 1024)
                pnt.setTextSize(dpi / 168f);
            else if (lx < 1920)
                pnt.setTextSize(dpi / 144f);
            else if (lx < 2550)
                pnt.setTextSize(dpi / 139f);
            else if (lx < 3000)
                pnt.setTextSize(dpi / 132f);
            else if (lx < 4000)
                pnt.setTextSize(dpi / 120f);
            else
                pnt.setTextSize(dpi / 96f);
        }
        catch (Exception t) {

            builderFormat.getClass();

            // Any exception is logged and not rethrown. The text size is set only when every
            // earlier step succeeds.
            Logger.log(new RenderState("Exception", this, "setFont", t));
        }
    }
}
