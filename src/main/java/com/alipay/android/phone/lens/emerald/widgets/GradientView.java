/*
 * Fills its whole area with a rounded rectangle painted by a horizontal LinearGradient. setColors
 * builds the shader across the current width and invalidates. onSizeChanged rebuilds it with three
 * zero colors whenever the size changes, and onDraw draws only once a gradient exists.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.util.DimensionUtil;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
/**
 * 圆角渐变View
 */
public class GradientView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Flag 1 is ANTI_ALIAS_FLAG, which smooths the rounded corners.
     */
    public Paint paint = new Paint(1);
    public LinearGradient gradient;
    public float cornerRadius;

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.paint.setStyle(Paint.Style.FILL);
        // 21 dp converted to pixels, used as both corner radii.
        this.cornerRadius = DimensionUtil.dip2px(getContext(), 21.0f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "1", Canvas.class, void.class).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Until a gradient has been built, nothing is drawn beyond the default View drawing.
        if (this.gradient != null) {
            canvas.drawRoundRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.cornerRadius, this.cornerRadius, this.paint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{w, h, oldw, oldh, int.class, int.class, int.class, int.class, void.class}, this, redirect, "2").isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change replaces the shader with three zero colors spread over the new width,
        // so colors set before a resize do not carry over.
        setColors(new int[]{0, 0, 0});
    }

    public void setColors(int[] colors) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(colors, this, redirect, "3", int[].class, void.class).isSupported) {
            return;
        }
        // A null array, fewer than three colors or a zero width leaves the old gradient untouched.
        // With width 300 and three colors, the null positions place them evenly at x 0, 150 and
        // 300.
        if (colors != null && colors.length >= 3 && getWidth() > 0) {
            this.gradient = new LinearGradient(0.0f, 0.0f, (float) getWidth(), 0.0f, colors, null, Shader.TileMode.CLAMP);
            this.paint.setShader(this.gradient);
            invalidate();
        }
    }
}
