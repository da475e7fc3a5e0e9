/*
 * Draws a dimming overlay over the whole view with three soft-edged holes cut out around the
 * centre, and animates how large those holes are and how strongly the overlay shows. onDraw runs
 * one pass per entry of maskParamsArray. Each pass fills a fresh layer with maskColor at an alpha
 * from the entry's scale times viewAlpha, then erases a centred, blurred shape sized by the
 * entry's width and height times maskScale. initMaskWidthAndHeight sets those sizes, and
 * playMaskAnimation starts animators for the opacity and the hole scale. Detaching from the window
 * cancels both animators.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.DecelerateInterpolator;

import com.alipay.android.phone.lens.obfuscated.AnimationUpdateDispatcher;
import com.alipay.android.phone.lens.obfuscated.SizeHolder;
import com.alipay.android.phone.lens.obfuscated.ViewAnimatorUpdateListener;
import com.alipay.android.phone.lens.obfuscated.WindowUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View_onDetachedFromWindow__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.util.DimensionUtil;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class MaskView extends View implements View_onDetachedFromWindow__stub {
    public static final int DEFAULT_VALUE;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the most recent scale run, so cancelAnimations can stop it.
     */
    public ValueAnimator scaleAnimator;
    public ValueAnimator alphaAnimator;
    /**
     * Anti-aliased; its colour and alpha are reset on every pass of onDraw.
     */
    public Paint maskPaint;
    /**
     * The CLEAR transfer mode erases pixels in the pass's layer instead of painting them; the blur
     * filter is swapped in per pass.
     */
    public Paint clearPaint;
    public RectF maskRect;
    /**
     * Indexed in step with maskParamsArray in onDraw, so it needs at least as many entries; the
     * blur radii are 80, 150 and 150.
     */
    public BlurMaskFilter[] blurFilters;
    public AnimationListener animationListener;
    /**
     * Starts from the window size (height minus 100) in the constructor and is replaced by any
     * positive size from onSizeChanged; bounds the layer and the fill in onDraw.
     */
    public int mViewWidth;
    public int mViewHeight;
    /**
     * Multiplies every hole's width and height; it starts at 1.5, and playMaskAnimation animates
     * from its current value toward 0.8.
     */
    public float maskScale = 1.5f;
    public boolean animating = false;
    /**
     * Only the colour part matters, because onDraw overwrites the alpha after setting this colour.
     */
    public int maskColor = -16777216;
    /**
     * Kept in 0..1 by setViewAlpha; at 0 onDraw draws nothing, and otherwise it scales every
     * pass's alpha.
     */
    public float viewAlpha = 0.0f;
    /**
     * onDraw reads each holder's scale, width and height; initMaskWidthAndHeight overwrites the
     * widths and heights. Entry 2 is drawn as an oval, the others as rounded rectangles.
     */
    public SizeHolder[] maskParamsArray = {new SizeHolder(1.0f, 700, 1200), new SizeHolder(0.8f, 600, 1000), new SizeHolder(0.5f, 500, 800)};

    static {
        DEFAULT_VALUE = 0;
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface AnimationListener {
        void onAnimationEnd();
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!(changeQuickRedirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh), int.class, int.class, int.class, int.class, void.class}, this, changeQuickRedirect, "8").isSupported)) {
            super.onSizeChanged(w, h, oldw, oldh);
            LogCatLog.d("MaskView", "onSizeChanged--->" + w + " " + h + " " + oldh + " " + oldw);
            // Non-positive sizes are ignored, so a zero-size layout pass keeps the previous
            // dimensions instead of collapsing the layer.
            if (w > 0 && h > 0) {
                this.mViewWidth = w;
                this.mViewHeight = h;
                invalidate();
            }
        }
    }

    /**
     * Hole i is shrunk by 80·i in width and 110·i in height, then scaled by 0.92 and truncated.
     * For 1080×1920 this gives 993×1766, 920×1665 and 846×1564. Nothing is invalidated, so the
     * sizes apply from the next draw.
     */
    public final void initMaskWidthAndHeight(int width, int height) {
        if (!(changeQuickRedirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height), int.class, int.class, void.class}, this, changeQuickRedirect, "3").isSupported)) {
            this.maskParamsArray[0].width = (int) (width * 0.92f);
            this.maskParamsArray[0].height = (int) (height * 0.92f);
            this.maskParamsArray[1].width = (int) (((float) (width - 80)) * 0.92f);
            this.maskParamsArray[1].height = (int) (((float) (height - 110)) * 0.92f);
            this.maskParamsArray[2].width = (int) (((float) (width - 160)) * 0.92f);
            this.maskParamsArray[2].height = (int) (((float) (height - 220)) * 0.92f);
            LogCatLog.d("MaskView", "initMaskWidthAndHeight w:h = " + width + ":" + height + " mMaskParamsArray[1] w:h = " + this.maskParamsArray[1].width + ":" + this.maskParamsArray[1].height + " mMaskParamsArray[2] w:h = " + this.maskParamsArray[2].width + ":" + this.maskParamsArray[2].height);
        }
    }

    /**
     * Does not invalidate; the new colour shows on the next draw.
     */
    public void setMaskColor(int color) {
        if (!(changeQuickRedirect != null && PatchProxy.proxy(Integer.valueOf(color), this, changeQuickRedirect, "9", int.class, void.class).isSupported)) {
            this.maskColor = color;
        }
    }

    /**
     * Clamps before storing, so 1.3 becomes 1.0 and -0.2 becomes 0, and then redraws.
     */
    public void setViewAlpha(float alpha) {
        if (!(changeQuickRedirect != null && PatchProxy.proxy(Float.valueOf(alpha), this, changeQuickRedirect, "10", float.class, void.class).isSupported)) {
            this.viewAlpha = Math.max(0.0f, Math.min(1.0f, alpha));
            invalidate();
        }
    }

    public final void playMaskAnimation(long duration) {
        if (!(changeQuickRedirect != null && PatchProxy.proxy(Long.valueOf(duration), this, changeQuickRedirect, "4", long.class, void.class).isSupported)) {
            DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
            // Read before cancelAnimations. Cancelling leaves maskScale where it stopped, so the
            // new run starts from the current scale instead of jumping. The earlier run is
            // cancelled before the fade below starts, so the new fade is not cancelled with it.
            final float startScale = this.maskScale;
            if (this.animating) {
                cancelAnimations();
            }
            // The fade runs only when the overlay is not already fully opaque, and it always takes
            // 100 ms whatever the duration passed in.
            if (this.viewAlpha < 1.0f) {
                // Any fade still running is stopped before being replaced, so two fades never run
                // at once.
                if (this.alphaAnimator != null && this.alphaAnimator.isRunning()) {
                    this.alphaAnimator.cancel();
                }
                this.alphaAnimator = ValueAnimator.ofFloat(this.viewAlpha, 1.0f);
                this.alphaAnimator.setDuration(100L);
                this.alphaAnimator.setInterpolator(new DecelerateInterpolator());
                this.alphaAnimator.addUpdateListener(new ViewAnimatorUpdateListener(this, 3));
                this.alphaAnimator.start();
            }
            // The scale target is always 0.8 over the caller's duration; from the initial 1.5 the
            // holes shrink to a bit over half their starting size.
            final ValueAnimator ofFloat = ValueAnimator.ofFloat(startScale, 0.8f);
            this.scaleAnimator = ofFloat;
            ofFloat.setDuration(duration);
            ofFloat.setInterpolator(decelerateInterpolator);
            ofFloat.addUpdateListener(new AnimationUpdateDispatcher(21, this));
            ofFloat.addListener(new MaskAnimatorListener(this));
            ofFloat.start();
        }
    }

    /**
     * Only running animators are cancelled, and their values are left where they stopped, which
     * playMaskAnimation relies on to continue smoothly.
     */
    public final void cancelAnimations() {
        if (!(changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "5", void.class).isSupported)) {
            if (this.scaleAnimator != null && this.scaleAnimator.isRunning()) {
                this.scaleAnimator.cancel();
            }
            if (this.alphaAnimator != null && this.alphaAnimator.isRunning()) {
                this.alphaAnimator.cancel();
            }
            this.animating = false;
        }
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        if (!(changeQuickRedirect != null && PatchProxy.proxy(canvas, this, changeQuickRedirect, "7", Canvas.class, void.class).isSupported)) {
            super.onDraw(canvas);
            // Nothing is drawn at zero opacity, which skips three layer allocations per frame.
            if (!(this.viewAlpha <= 0.0f)) {
                for (int i = 0; i < this.maskParamsArray.length; i++) {
                    SizeHolder sizeHolder = this.maskParamsArray[i];
                    BlurMaskFilter blurMaskFilter = this.blurFilters[i];
                    // Each pass gets its own layer, so CLEAR erases only that pass's fill and not
                    // earlier passes. With holes shrinking by index, the centre stays clear and
                    // dimness builds up outward as more fills overlap.
                    int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) this.mViewWidth, (float) this.mViewHeight, null);
                    this.maskPaint.setColor(this.maskColor);
                    // For example, scale 0.8 with viewAlpha 0.5 gives (int)(0.8·255·0.5) = 102.
                    this.maskPaint.setAlpha((int) (sizeHolder.scale * 255.0f * this.viewAlpha));
                    canvas.drawRect(0.0f, 0.0f, (float) this.mViewWidth, (float) this.mViewHeight, this.maskPaint);
                    float f = sizeHolder.width * this.maskScale;
                    float f2 = sizeHolder.height * this.maskScale;
                    // Centres the hole: a holder width of 920 at maskScale 0.8 is 736 wide, so in
                    // a 1080-wide view its left edge is at 172.
                    float f3 = ((float) this.mViewWidth - f) / 2.0f;
                    float f4 = ((float) this.mViewHeight - f2) / 2.0f;
                    this.maskRect.set(f3, f4, f + f3, f2 + f4);
                    this.clearPaint.setMaskFilter(blurMaskFilter);
                    if (i == 2) {
                        canvas.drawOval(this.maskRect, this.clearPaint);
                    } else {
                        canvas.drawRoundRect(this.maskRect, 500.0f, 500.0f, this.clearPaint);
                    }
                    canvas.restoreToCount(saveLayer);
                }
            }
        }
    }

    /**
     * Cancelling here stops the animators from running on after the view has left the window.
     */
    private final void __onDetachedFromWindow_stub_private() {
        if (!(changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported)) {
            super.onDetachedFromWindow();
            cancelAnimations();
            removeCallbacks(null);
        }
    }

    @Override
    public final void __onDetachedFromWindow_stub() {
        if (!(changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported)) {
            __onDetachedFromWindow_stub_private();
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "6", void.class).isSupported) {
                if (getClass() != MaskView.class) {
                    __onDetachedFromWindow_stub_private();
                } else {
                    DexAOPEntry.android_view_View_onDetachedFromWindow_proxy(MaskView.class, this);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public MaskView(Context context) {
        super(context, null, 0);
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{context, null, null});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        int screenWidth;
        int screenHeight;
        this.blurFilters = new BlurMaskFilter[]{new BlurMaskFilter(80.0f, BlurMaskFilter.Blur.NORMAL), new BlurMaskFilter(150.0f, BlurMaskFilter.Blur.NORMAL), new BlurMaskFilter(150.0f, BlurMaskFilter.Blur.NORMAL)};
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, under which the BlurMaskFilter passes are
        // rendered; both paints use flag 1, anti-aliasing.
        setLayerType(1, null);
        this.maskPaint = new Paint(1);
        this.clearPaint = new Paint(1);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.maskRect = new RectF();
        // On API 30 and up the size comes from the current window metrics bounds, and earlier
        // versions use DimensionUtil's screen size; either way it only holds until onSizeChanged
        // reports a real size.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics currentWindowMetrics = WindowUtils.getCurrentWindowMetrics(context.getSystemService(WindowManager.class));
            screenWidth = WindowUtils.getWindowBounds(currentWindowMetrics).width();
            screenHeight = WindowUtils.getWindowBounds(currentWindowMetrics).height();
        } else {
            screenWidth = DimensionUtil.getScreenWidth(context);
            screenHeight = DimensionUtil.getScreenHeight(context);
        }
        this.mViewWidth = screenWidth;
        this.mViewHeight = screenHeight - 100;
        LogCatLog.d("MaskView", "windowMetrics w:h--->" + this.mViewWidth + ":" + this.mViewHeight);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
