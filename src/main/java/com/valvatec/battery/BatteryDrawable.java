/*
 * Draws a battery shape inside its bounds: an outlined cap over the middle third of the top
 * twelfth, an outlined body below it, and a solid green fill whose height follows percent.
 * setPercent and showLevel store the level and ask for a redraw, while setAlpha and setColorFilter
 * apply to both paints alike.
 */
package com.valvatec.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A battery outline filled from the bottom up to the shown percent. */
public class BatteryDrawable extends Drawable {
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int percent;

    public BatteryDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        outlinePaint.setColor(0xFFFFFFFF);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // The stroke width scales with screen density, so 3 dp is 9 px at density 3, and draw
        // insets the body and fill by this width.
        outlinePaint.setStrokeWidth(3 * density);
        fillPaint.setColor(0xFF43A047);
    }

    /** The property the fill animation drives. */
    public void setPercent(int percent) {
        this.percent = percent;
        invalidateSelf();
    }

    /** Shows the battery level. */
    public void showLevel(int level) {
        setPercent(level);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float stroke = outlinePaint.getStrokeWidth();
        float capHeight = b.height() / 12f;
        // The cap is a third of the width, centred on top of the body.
        canvas.drawRect(b.left + b.width() / 3f, b.top, b.right - b.width() / 3f, b.top + capHeight, outlinePaint);
        // The body's edges sit half a stroke inside the bounds, so the outline, which is drawn
        // centred on its edge, stays within them.
        float left = b.left + stroke / 2, top = b.top + capHeight, right = b.right - stroke / 2, bottom = b.bottom - stroke / 2;
        canvas.drawRect(left, top, right, bottom, outlinePaint);
        float inner = bottom - top - 2 * stroke;
        // The fill leaves a stroke-wide gap inside the outline on every side; with inner at 100 px
        // and percent at 40, the fill's top lies 40 px above bottom minus stroke.
        canvas.drawRect(left + stroke, bottom - stroke - inner * percent / 100f, right - stroke, bottom - stroke, fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        outlinePaint.setAlpha(alpha);
        fillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        outlinePaint.setColorFilter(colorFilter);
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because everything outside the drawn shapes is left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
