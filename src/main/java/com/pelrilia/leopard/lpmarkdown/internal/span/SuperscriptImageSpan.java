/*
 * Draws an inline image at the top, center, bottom or baseline of the line. The one-argument
 * constructor defaults to top, where ImageSpan defaults to bottom. Only draw is overridden; the
 * span's width and line metrics come from ImageSpan unchanged.
 */
package com.pelrilia.leopard.lpmarkdown.internal.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 自定义图片Span
 * <p> 相比较ImageSpan，默认对齐方式下图片位于当前行顶部，而默认ImageSpan位于底部
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
public class SuperscriptImageSpan extends ImageSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Any alignment other than ALIGN_BASELINE, ALIGN_CENTER or ALIGN_BOTTOM, including this one,
     * lands in draw's final else branch and pins the image to the line top.
     */
    public final static int ALIGN_TOP = 0x10;
    public final static int ALIGN_CENTER = 0x2;

    public SuperscriptImageSpan(Drawable d) {
        super(d, ALIGN_TOP);
    }

    public SuperscriptImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[19];
            os[0] = canvas;
            os[9] = Canvas.class;
            os[1] = text;
            os[10] = CharSequence.class;
            os[2] = start;
            os[11] = int.class;
            os[3] = end;
            os[12] = int.class;
            os[4] = x;
            os[13] = float.class;
            os[5] = top;
            os[14] = int.class;
            os[6] = y;
            os[15] = int.class;
            os[7] = bottom;
            os[16] = int.class;
            os[8] = paint;
            os[17] = Paint.class;
            os[18] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                return;
            }
        }
        Drawable b = getDrawable();
        int fontHeight = paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top;
        canvas.save();
        // This starting value is used only by the baseline branch, which also subtracts descent;
        // the other branches recompute transY. Example: bottom 100, drawable bounds bottom 40 and
        // descent 8 give 60, then 52.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY = transY - paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            // Centers on the font height rather than the line height. With top 20, font metrics
            // bottom minus top equal to 30, and drawable height 20, transY is 20 + 15 - 10 = 25.
            transY = top + fontHeight / 2 - b.getBounds().height() / 2;
        } else if (mVerticalAlignment == ALIGN_BOTTOM) {
            transY = bottom - b.getBounds().bottom;
        } else {
            transY = top;
        }

        // save and restore bracket the translate so that the offset does not carry over to later
        // drawing on the same canvas.
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
