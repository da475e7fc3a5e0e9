/*
 * Wraps a single ImageView that fills this rounded frame, so any image is clipped by the parent's
 * outline rather than being rounded itself. The setters forward straight to that inner view, and
 * the layout keeps no image state of its own.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName= "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public final class RoundCornerImageLayout extends RoundCornerFrameLayout {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Created in the constructor and added as the only child; callers can also reach it directly.
     */
    public ImageView imageView;

    public RoundCornerImageLayout(Context context) {
        // Passes null attributes, so nothing is read from XML; the parent constructor installs the
        // outline clipping.
        super(context, null, 0);
        this.imageView = new ImageView(context);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.imageView.setCropToPadding(true);
        // -1 is MATCH_PARENT for both dimensions, so the image covers the whole clipped area.
        addView(this.imageView, new FrameLayout.LayoutParams(-1, -1));
    }

    public void setImageBackgroundResource(int resId) {
        if (redirectTarget == null || !PatchProxy.proxy(Integer.valueOf(resId), this, redirectTarget, "1", Integer.TYPE, Void.TYPE).isSupported) {
            this.imageView.setBackgroundResource(resId);
        }
    }

    public void setImageBitmap(Bitmap bm) {
        if (redirectTarget == null || !PatchProxy.proxy(bm, this, redirectTarget, "2", Bitmap.class, Void.TYPE).isSupported) {
            this.imageView.setImageBitmap(bm);
        }
    }

    /**
     * Changes the inner image's scale type, which starts as FIT_CENTER, not anything on this
     * layout.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        if (redirectTarget == null || !PatchProxy.proxy(scaleType, this, redirectTarget, "3", ImageView.ScaleType.class, Void.TYPE).isSupported) {
            this.imageView.setScaleType(scaleType);
        }
    }
}
