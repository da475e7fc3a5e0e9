/*
 * getSize sets line metrics that centre the drawable on the middle of the font's ascent-to-descent
 * range. draw then centres it inside the line's top-to-bottom band.
 */
package com.alipay.android.phone.home.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.alipay.mobile.framework.MpaasClassInfo;

/** An image in text, centred on the line vertically (not on the baseline). */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        int height = drawable.getBounds().height();
        if (fm != null) {
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            // Example: ascent -20 and descent 6 give center -7; a 30px drawable sets ascent and
            // top to -22, descent and bottom to 8.
            int center = (font.descent + font.ascent) / 2;
            fm.ascent = fm.top = center - height / 2;
            fm.descent = fm.bottom = center + height / 2;
        }
        // The advance is the right edge of the bounds, which equals the drawable's width only when
        // its left bound is 0.
        return drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Example: top 0, bottom 40 and a 30px drawable give an offset of 5, leaving equal space
        // above and below.
        canvas.translate(x, top + (bottom - top - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
