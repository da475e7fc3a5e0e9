/*
 * Draws a rounded-rectangle outline whose stroke is shaded by a left-to-right linear gradient.
 * setBounds stores the bounds, builds the gradient across the horizontal midline and sets up the
 * shared paint for anti-aliased stroking. draw does nothing until setBounds has created the
 * gradient. The stroke width and corner radius are converted from dp on each draw.
 */
package com.pelrilia.leopard.creative.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class MultiImagePreviewItemDrawable extends Drawable {
    public static ChangeQuickRedirect redirectTarget;
    public Context context;
    /**
     * The path is reset and rebuilt on every draw rather than allocated each time.
     */
    public Path path = new Path();

    public MultiImagePreviewItemDrawable(Context context) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
    }

    /**
     * This copy of the bounds as floats is filled only by the setBounds override below.
     */
    public RectF bounds = new RectF();
    public Paint paint = new Paint();
    /**
     * It stays null until setBounds runs, and draw uses that null as a signal to skip drawing.
     */
    public LinearGradient gradient;

    @Override
    public void draw(Canvas canvas) {
        if (redirectTarget != null && PatchProxy.proxy(canvas, this, redirectTarget, "1", Canvas.class, void.class).isSupported) {
            return;
        }
        if (gradient != null) {
            // These are 1dp and 8dp converted to pixels for this context's density, so the outline
            // keeps its look on different screens.
            float strokeWidth = DensityUtil.dip2px(context, 1.0F);
            float radius = DensityUtil.dip2px(context, 8.0F);
            paint.setStrokeWidth(strokeWidth);
            path.reset();
            // The stroke is centred on the path, so an inset of a full stroke width keeps the
            // outline inside the bounds. For example, bounds 0,0,100,40 with a 3px stroke give a
            // path from 3,3 to 97,37.
            path.addRoundRect(bounds.left + strokeWidth,
                    bounds.top + strokeWidth,
                    bounds.right - strokeWidth,
                    bounds.bottom - strokeWidth,
                    radius,
                    radius,
                    Path.Direction.CW);
            canvas.drawPath(path, paint);

        }

    }

    @Override
    public void setAlpha(int alpha) {
        if (redirectTarget != null && PatchProxy.proxy(Integer.valueOf(alpha), this, redirectTarget, "3", int.class, void.class).isSupported) {
            return;
        }
        // The alpha scales the paint, so it also fades the shader's colours.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (redirectTarget != null && PatchProxy.proxy(colorFilter, this, redirectTarget, "5", ColorFilter.class, void.class).isSupported) {
            return;
        }
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "2", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Only an outline is drawn and the rest stays transparent, so the drawable reports itself
        // as translucent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        if (redirectTarget != null) {
            Object[] args = new Object[]{left, top, right, bottom, int.class, int.class, int.class, int.class, void.class};
            if (PatchProxy.proxy(args, this, redirectTarget, "4").isSupported) {
                return;
            }
        }
        // The superclass call is kept so getBounds still reports the new rectangle; the local copy
        // below only serves draw.
        super.setBounds(left, top, right, bottom);
        this.bounds.set(left, top, right, bottom);
        // The gradient runs along the vertical midpoint from the left edge to the right edge, so
        // colour changes only horizontally. CLAMP repeats the end colours beyond that span, and a
        // new gradient replaces the old one on each bounds change.
        gradient = new LinearGradient(left, (top + bottom) / 2f, right, (top + bottom) / 2f,
                new int[]{Color.parseColor("#85BBFF"), Color.parseColor("#DEDFB0FF")}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        paint.setAntiAlias(true);
        // The stroke style is set here and not in the constructor, but draw can only run once the
        // gradient exists, so the paint is always stroked by then.
        paint.setStyle(Paint.Style.STROKE);
    }

}
