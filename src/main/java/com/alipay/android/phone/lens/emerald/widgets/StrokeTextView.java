/*
 * Draws text with an outline by running the TextView draw twice: first in STROKE style with the
 * stroke color and width, then in FILL style with the original colors on top. Because setTextColor
 * can call invalidate, the strokeDrawing flag blocks those calls during onDraw, so drawing doesn't
 * schedule another draw. A stroke width of zero or less falls back to the normal single pass.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName= "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public final class StrokeTextView extends TextView {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Color for the outline pass only; the default 0 is fully transparent.
     */
    public int strokeColor = 0;
    public float strokeWidth = 0.0f;
    /**
     * True only while onDraw is running its two passes.
     */
    public boolean strokeDrawing = false;

    public StrokeTextView(Context context) {
        super(context);
    }

    public final float measureTextWidth(String text) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(text, this, redirectTarget, "1", String.class, Float.TYPE);
            if (proxyResult.isSupported) {
                return ((Float) proxyResult.result).floatValue();
            }
        }
        if (TextUtils.isEmpty(text)) {
            return 0.0f;
        }
        // Adds the full stroke width to the paint's measurement, e.g. 100px of text with a 4px
        // stroke gives 104.
        return getPaint().measureText(text) + this.strokeWidth;
    }

    public float getStrokeWidth() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirectTarget, "2", Float.TYPE);
            if (proxyResult.isSupported) {
                return ((Float) proxyResult.result).floatValue();
            }
        }
        return this.strokeWidth;
    }

    @Override // android.view.View
    public final void invalidate() {
        if ((redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) && !this.strokeDrawing) {
            super.invalidate();
        }
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        if (redirectTarget == null || !PatchProxy.proxy(canvas, this, redirectTarget, "4", Canvas.class, Void.TYPE).isSupported) {
            if (this.strokeWidth <= 0.0f) {
                super.onDraw(canvas);
                return;
            }
            this.strokeDrawing = true;
            Paint paint = getPaint();
            // Saved before setTextColor replaces it, so the fill pass restores the original list
            // with all its states.
            ColorStateList textColor = getTextColors();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(this.strokeWidth);
            setTextColor(this.strokeColor);
            super.onDraw(canvas);
            // The stroke width set above stays on the paint but has no effect in FILL style.
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
            super.onDraw(canvas);
            // Cleared so later invalidate calls reach the superclass again.
            this.strokeDrawing = false;
        }
    }

    public void setStrokeColor(int strokeColor) {
        if (redirectTarget == null || !PatchProxy.proxy(Integer.valueOf(strokeColor), this, redirectTarget, "5", Integer.TYPE, Void.TYPE).isSupported) {
            this.strokeColor = strokeColor;
            invalidate();
        }
    }

    /**
     * A value of zero or less turns the outline off in onDraw.
     */
    public void setStrokeWidth(float strokeWidth) {
        if (redirectTarget == null || !PatchProxy.proxy(Float.valueOf(strokeWidth), this, redirectTarget, "6", Float.TYPE, Void.TYPE).isSupported) {
            this.strokeWidth = strokeWidth;
            invalidate();
        }
    }
}
