/*
 * Draws three dots in a row as a loading indicator. Each dot has its own paint and an alpha
 * fraction that onDraw applies before drawing. The view sizes itself to fit exactly three dots,
 * from a radius of 3 dp and a spacing of three radii. onDraw draws only while loading is true.
 * stopLoading cancels and drops the animator, clears the flag and schedules a redraw, which then
 * draws nothing; colours follow the skin at construction.
 */
package com.alipay.android.phone.lens.emerald.widgets.waterdrop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.skin.SkinHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 加载的三个点
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName =  "unknown", Level =  "product", Product =  ":multiplatform-phone-product_lens")
public class WaterDropLoadingView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ValueAnimator animator;
    /**
     * Gates onDraw; while false, each draw only logs a warning.
     */
    public boolean loading = false;
    public int spacing;
    public int radius;
    public Paint dotPaint1;
    public Paint dotPaint2;
    public Paint dotPaint3;
    /**
     * Fractions from 0 to 1 that are turned into paint alpha by multiplying by 255 and truncating,
     * so 0.2 becomes 51.
     */
    public float alpha1 = 0.2f;
    public float alpha2 = 0.2f;
    public float alpha3 = 0.2f;

    @Override
    public final void onDraw(Canvas canvas) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(canvas, this, redirect, "2", Canvas.class, void.class).isSupported) {
            return;
        }
        if (!this.loading) {
            LogCatLog.w("WaterDropLoadingView", "onDraw, mIsLoading is false");
            return;
        }
        // Serves as both the first centre x and the shared centre y, since every dot sits one
        // radius below the top.
        float cx1 = (float) this.radius;
        // cx2 and cx3 are the left edges of the second and third dots. With radius 6 and spacing
        // 18 they are 30 and 60, so the centres drawn below are 36 and 66.
        int cx2 = (this.radius * 2) + this.spacing;
        int cx3 = cx2 + (this.radius * 2) + this.spacing;
        // Alphas are reapplied on every draw, so a change to an alpha field shows on the next
        // frame.
        this.dotPaint1.setAlpha((int) (this.alpha1 * 255.0f));
        this.dotPaint2.setAlpha((int) (this.alpha2 * 255.0f));
        this.dotPaint3.setAlpha((int) (this.alpha3 * 255.0f));
        canvas.drawCircle(cx1, cx1, (float) this.radius, this.dotPaint1);
        canvas.drawCircle((float) (this.radius + cx2), cx1, (float) this.radius, this.dotPaint2);
        canvas.drawCircle((float) (this.radius + cx3), cx1, (float) this.radius, this.dotPaint3);
    }

    public WaterDropLoadingView(Context context) {
        super(context);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.radius = DensityUtil.dip2px(context, 3.0f);
        // Spacing is tied to the radius, so the whole geometry follows the single 3 dp value.
        this.spacing = this.radius * 3;
        this.dotPaint1 = new Paint();
        this.dotPaint2 = new Paint();
        this.dotPaint3 = new Paint();
        this.dotPaint1.setAntiAlias(true);
        this.dotPaint2.setAntiAlias(true);
        this.dotPaint3.setAntiAlias(true);
        // -16777216 is opaque black (0xFF000000), used for light skins; dark skins get the parsed
        // colour instead.
        int color = SkinHelper.isLightSkin() ? -16777216 : Color.parseColor("#E8E8E8");
        this.dotPaint1.setColor(color);
        this.dotPaint2.setColor(color);
        this.dotPaint3.setColor(color);
        // Gives the paints their starting alpha before the first draw reapplies it.
        this.dotPaint1.setAlpha((int) (this.alpha1 * 255.0f));
        this.dotPaint2.setAlpha((int) (this.alpha2 * 255.0f));
        this.dotPaint3.setAlpha((int) (this.alpha3 * 255.0f));
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[11];
            os[0] = changed;
            os[5] = boolean.class;
            os[1] = l;
            os[6] = int.class;
            os[2] = t;
            os[7] = int.class;
            os[3] = r;
            os[8] = int.class;
            os[4] = b;
            os[9] = int.class;
            os[10] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "3").isSupported) {
                return;
            }
        }
        // The view has no children, so layout only logs the bounds it received.
        LogCatLog.d("WaterDropLoadingView", "onLayout, left=" + l + ", top=" + t + ", right=" + r + ", bottom=" + b);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = widthMeasureSpec;
            os[2] = int.class;
            os[1] = heightMeasureSpec;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "4").isSupported) {
                return;
            }
        }
        // With radius 6 and spacing 18 the width is 36 + 36 = 72 px, which matches the third dot's
        // right edge at 66 + 6, and the height is 12. The specs are ignored, so the parent cannot
        // shrink or stretch the view.
        setMeasuredDimension((this.radius * 6) + (this.spacing * 2), this.radius * 2);
    }

    public final void stopLoading() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The null check lets stopLoading be called again, or with no animator at all, without
        // failing.
        if (this.animator != null) {
            // Listeners are removed before cancel, so they receive no cancel or end callbacks from
            // it.
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
            this.animator = null;
        }
        this.loading = false;
        // postInvalidate may be called from any thread; the redraw then finds loading false and
        // draws no dots.
        postInvalidate();
    }
}
