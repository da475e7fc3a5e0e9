/*
 * Image view based on AspectImageView that, while the scale type is MATRIX, scales the drawable to
 * cover the whole inner area anchored at the top-left corner, so any overflow is cut from the
 * right or bottom. onLayout and setFrame both call fillImageMatrix with the view's current padded
 * size. The constructor sets the parent's aspectRatio to 1 and backUpWidth to 0.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName= "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public final class TopCropImageView extends AspectImageView {
    public static ChangeQuickRedirect redirectTarget;

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.aspectRatio = 1.0f;
        this.backUpWidth = 0;
    }

    public final void fillImageMatrix() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", Void.TYPE).isSupported) {
            // Without a drawable the matrix stays as it is.
            Drawable d = getDrawable();
            if (d != null) {
                Matrix matrix = getImageMatrix();
                int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                int intrinsicWidth = d.getIntrinsicWidth();
                int intrinsicHeight = d.getIntrinsicHeight();
                // Scale so the image covers the view, anchored at the top-left corner
                float scale;
                // Compares aspect ratios by cross-multiplying, so the test itself never divides.
                // Example: a 400x100 drawable in a 200x200 view gives 80000 > 20000, so scale =
                // 200/100 = 2 and the 800x200 result loses its right 600 pixels; a 100x400
                // drawable instead scales by width to 200x800 and is cut at the bottom.
                if (intrinsicWidth * viewHeight > intrinsicHeight * viewWidth) {
                    scale = (float) viewHeight / intrinsicHeight;
                } else {
                    scale = (float) viewWidth / intrinsicWidth;
                }
                // No translation is added, so the image's top-left corner stays at the padded
                // origin.
                matrix.setScale(scale, scale);
                setImageMatrix(matrix);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, redirectTarget, "2").isSupported) {
            super.onLayout(changed, left, top, right, bottom);
            if (getScaleType() == ImageView.ScaleType.MATRIX) {
                fillImageMatrix();
            }
        }
    }

    /**
     * Runs before super.setFrame, so fillImageMatrix still sees the previous frame's size;
     * onLayout recomputes with the new one.
     */
    @Override // android.view.View
    public final boolean setFrame(int l, int t, int r, int b) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b), Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, this, redirectTarget, "3");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (getScaleType() == ImageView.ScaleType.MATRIX) {
            fillImageMatrix();
        }
        return super.setFrame(l, t, r, b);
    }
}
