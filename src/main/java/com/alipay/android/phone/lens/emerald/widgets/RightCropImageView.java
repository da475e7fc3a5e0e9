/*
 * Shows a drawable scaled to the view's inner height and pushed against the right edge, so a wide
 * image loses its left side. Both onLayout and setFrame call recomputeImgMatrix, but only while
 * the scale type is MATRIX. The method reads the current size and padding, so it is only
 * meaningful once a frame exists. When the scaled image is narrower than the view, the scale type
 * is switched to FIT_XY instead, and from then on the MATRIX checks fail and no further
 * recomputation happens.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName= "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public class RightCropImageView extends ImageView {
    /**
     * When set, each method first offers the call to PatchProxy and returns early if the proxy
     * reports it as supported.
     */
    public static ChangeQuickRedirect redirectTarget;

    public RightCropImageView(Context context) {
        super(context);
    }

    public final void recomputeImgMatrix() {
        // Nothing is done without a drawable.
        if ((redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", Void.TYPE).isSupported) && getDrawable() != null) {
            int dwidth = getDrawable().getIntrinsicWidth();
            int dheight = getDrawable().getIntrinsicHeight();
            int vwidth = (getWidth() - getPaddingLeft()) - getPaddingRight();
            int vheight = (getHeight() - getPaddingTop()) - getPaddingBottom();
            // Guards the division below, where a zero intrinsic height would give an infinite
            // scale.
            if (dheight == 0) {
                LogCatLog.w("RightCropImageView", "recomputeImgMatrix, drawableHeight is 0");
                return;
            }
            // Scale to the view height and align the image to the right edge
            float scale = (float) vheight / dheight;
            float imgview_w = dwidth * scale;
            // Example: a 300x200 view and a 400x100 drawable give scale 2.0, a scaled width of 800
            // and translateX -500, so only the right 300 pixels of the scaled image are visible.
            float translateX = vwidth - imgview_w;
            LogCatLog.d("RightCropImageView", "recomputeImgMatrix, viewWidth=" + vwidth + ", viewHeight=" + vheight + ", drawableWidth=" + dwidth + ", drawableHeight=" + dheight + ", scale=" + scale + ", translateX=" + translateX);
            Matrix matrix = getImageMatrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(translateX, 0.0f);
            // A positive gap means the scaled image can't fill the width, so the image is
            // stretched over the whole view and the computed matrix is dropped.
            if (vwidth > imgview_w) {
                setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                setImageMatrix(matrix);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (redirectTarget == null || !PatchProxy.proxy(new Object[]{Boolean.valueOf(changed), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, redirectTarget, "2").isSupported) {
            super.onLayout(changed, left, top, right, bottom);
            if (getScaleType() == ImageView.ScaleType.MATRIX) {
                recomputeImgMatrix();
            }
        }
    }

    /**
     * Runs before the superclass applies the new bounds, so getWidth and getHeight still return
     * the previous size here; onLayout repeats the work with the new size.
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
            recomputeImgMatrix();
        }
        return super.setFrame(l, t, r, b);
    }
}
