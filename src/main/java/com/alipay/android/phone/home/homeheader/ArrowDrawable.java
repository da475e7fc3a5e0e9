/*
 * A Drawable that fills a solid triangle pointing up, with its base along the bottom edge of the
 * current bounds and its apex at the top center. It has no intrinsic size, so the host's bounds
 * decide how large the arrow is. Alpha and color filter are forwarded to the single Paint used for
 * every draw.
 */
package com.alipay.android.phone.home.homeheader;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Drawable to draw a fixed arrow
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",
    ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ArrowDrawable extends Drawable {

	public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared by draw, setAlpha and setColorFilter, so alpha and filter changes persist across
     * draws.
     */
    public Paint paint = new Paint();

    public ArrowDrawable(){
		if (patchRedirect != null) {
			ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
			// When the patch proxy supplies constructor code, the paint settings below are skipped
			// and the Paint keeps its defaults.
			if (code != null) {
				code.afterSuper(this);
				return;
			}
		}
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10);
    }

    @Override
    public int getIntrinsicWidth() {
		if (patchRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "3", int.class);
			if (result.isSupported) {
				return ((Integer) result.result).intValue();
			}
		}
        // Drawable's default returns -1, meaning no intrinsic width, so the arrow takes whatever
        // width its bounds give.
        return super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
		if (patchRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "2", int.class);
			if (result.isSupported) {
				return ((Integer) result.result).intValue();
			}
		}
        return super.getIntrinsicHeight();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
		if (patchRedirect != null && PatchProxy.proxy(canvas, this, patchRedirect, "1", Canvas.class, void.class).isSupported) {
			return;
		}
        // A new Path is built from the bounds on each draw, so changed bounds take effect on the
        // next draw with no cached state. For bounds 0,0,20,10 the points are (0,10), (20,10) and
        // (10,0).
        Path path = new Path();
        HomeLoggerUtils.debug("ArrowDrawable", getBounds().toString());
        path.moveTo(getBounds().left,getBounds().bottom);
        path.lineTo(getBounds().right,getBounds().bottom);
        path.lineTo(getBounds().centerX(),getBounds().top);
        path.close();
        canvas.drawPath(path,paint);
    }

    @Override
    public int getOpacity() {
		if (patchRedirect != null) {
			PatchProxyResult result = PatchProxy.proxy(this, patchRedirect, "4", int.class);
			if (result.isSupported) {
				return ((Integer) result.result).intValue();
			}
		}
        // Translucent because the corners outside the triangle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int i) {
		if (patchRedirect == null || !PatchProxy.proxy(Integer.valueOf(i), this, patchRedirect, "5", int.class, void.class).isSupported) {
			paint.setAlpha(i);
		}
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
		if (patchRedirect == null || !PatchProxy.proxy(new Object[]{left, top, right, bottom, int.class, int.class, int.class, int.class, void.class}, this, patchRedirect, "6").isSupported) {
			// Only delegates; draw reads getBounds every time, so no geometry needs recomputing
			// here.
			super.setBounds(left, top, right, bottom);
		}
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
		if (patchRedirect == null || !PatchProxy.proxy(colorFilter, this, patchRedirect, "7", ColorFilter.class, void.class).isSupported) {
			paint.setColorFilter(colorFilter);
		}
    }
}
