/*
 * Shows a bitmap pair inside a rounded-corner frame. A FrameLayout holds one ImageView that fills
 * it. setBackgroundBitmap puts a bitmap behind the image as the ImageView's background, and
 * setForegroundBitmap sets the image itself, scaled with FIT_CENTER. onDraw rebuilds a 13 dp
 * rounded-rectangle path from the current size and clips the canvas to it before the normal
 * drawing runs. The constructor and every method first offer the call to PatchProxy, and skip
 * their own body when a redirect is installed and reports the call as handled.
 */
package com.alipay.android.phone.lens.emerald.widgets.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.util.DimensionUtil;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName =  "unknown", Level =  "product", Product =  ":multiplatform-phone-product_lens")
public class EmeraldTextPreviewImageView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView imageView;

    /**
     * Reused by onDraw on every frame instead of allocating a new path and rectangle for each
     * draw.
     */
    public Path clipPath = new Path();

    public RectF clipBounds = new RectF();

    public EmeraldTextPreviewImageView(Context context) {
        super(context);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.imageView = new ImageView(context);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setBackgroundColor(0);
        // -1 is MATCH_PARENT for both sides, so the image view covers the whole frame that the
        // clip rectangle in onDraw is built from.
        addView(this.imageView, new LayoutParams(-1, -1));
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bitmap, this, redirect, "2", Bitmap.class, void.class).isSupported) {
            return;
        }
        this.imageView.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "1", Canvas.class, void.class).isSupported) {
            return;
        }
        // Reset first because addRoundRect appends to the path; without it each draw would stack
        // another rectangle from earlier sizes.
        this.clipPath.reset();
        this.clipBounds.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        // The 13 dp radius is converted on each draw and used for both axes; at a density of 3 it
        // rounds the corners by about 39 px.
        this.clipPath.addRoundRect(this.clipBounds, (float) DimensionUtil.dip2px(getContext(), 13.0f), (float) DimensionUtil.dip2px(getContext(), 13.0f), Path.Direction.CW);
        // The clip is set before super.onDraw, so what that call draws on this canvas stays inside
        // the rounded rectangle.
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
    }

    public void setForegroundBitmap(Bitmap bitmap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(bitmap, this, redirect, "3", Bitmap.class, void.class).isSupported) {
            return;
        }
        this.imageView.setImageBitmap(bitmap);
    }
}
