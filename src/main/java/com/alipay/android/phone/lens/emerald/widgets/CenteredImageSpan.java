/*
 * Image span that centers its drawable on the midpoint of the line's ascent-to-descent band, not
 * on the baseline.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * CenteredImageSpan centers the image vertically.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
	public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint
            paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        // Takes the midpoint of ascent and descent around baseline y, minus half the drawable's
        // bottom bound. Example: y 100, ascent -40 and descent 10 give a center of 85, so a
        // 30-high drawable is drawn from 70.
        int transY = (y + y + fm.ascent + fm.descent) / 2 - b.getBounds().bottom / 2;

        // save and restore keep the translation from carrying over to later drawing on the shared
        // canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
