/*
 * Sizes and starts the mask intro of FunFactStarNewContainerV2 once its mask image view has real
 * dimensions. On the first global layout with a positive width and height, it unregisters itself
 * and computes a mask size from the target aspect ratio fitted to the view width. It then shrinks
 * the image to 85% while the MaskView animates over the same duration, and hands the end of that
 * animation to MaskAnimationEndListenerV2. Calls flow from onGlobalLayout through the DexAOP hook
 * and __onGlobalLayout_stub into the private method.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class StarNewV2LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {

    // Set by the hot-patch runtime; when present, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public FunFactStarNewContainerV2 container;




    /**
     * Only the ratio of targetHeight to targetWidth matters, because the size is rescaled to the
     * view's own width. A zero targetWidth makes that scale factor non-finite.
     */
    public int targetHeight;


    public int targetWidth;

    public StarNewV2LayoutListener(FunFactStarNewContainerV2 container2, int targetWidth2, int targetHeight2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{container2, Integer.valueOf(targetWidth2), Integer.valueOf(targetHeight2)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container2;
        this.targetWidth = targetWidth2;
        this.targetHeight = targetHeight2;
    }

    private final void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Before measurement the view can report zero. In that case this layout pass is ignored
        // and the listener waits, still registered, for the next one.
        if (this.container.maskImageView.getWidth() > 0 && this.container.maskImageView.getHeight() > 0) {
            // The listener is unregistered first so the intro runs once. The isAlive check avoids
            // the IllegalStateException a dead ViewTreeObserver throws.
            if (this.container.maskImageView.getViewTreeObserver().isAlive()) {
                this.container.maskImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            ImageView mImageView = this.container.maskImageView;
            Drawable drawable = mImageView.getDrawable();
            // The listener is already removed at this point, so a missing drawable means the mask
            // intro is skipped for good.
            if (drawable == null) {
                LogCatLog.d("FunFactStarNewContainerV2", "onGlobalLayout drawable is null");
                return;
            }
            int w = mImageView.getWidth();
            int h = mImageView.getHeight();
            LogCatLog.d("FunFactStarNewContainerV2", "mImageView w:h = " + w + " : " + h);
            // width is effectively w, and i is targetHeight scaled by the same w/targetWidth
            // factor. For example, a 1000x2000 target in a 500-wide view gives 500x1000.
            int width = (int) (((float) this.targetWidth) * (((float) w) / ((float) this.targetWidth)));
            int i = (int) (((float) this.targetHeight) * (((float) w) / ((float) this.targetWidth)));
            LogCatLog.d("FunFactStarNewContainerV2", "--->displayed w:h = " + width + " : " + i);
            float ration = ((float) i) / ((float) width);
            LogCatLog.d("FunFactStarNewContainerV2", "--->ration h/w : = " + ration);
            // Picks a height adjustment by shape. If width is at least 1.5 times i, i is
            // unchanged; at least 1.2 times, i is multiplied by 1.2. Otherwise i is unchanged if
            // height/width is up to 4/3, multiplied by 0.9 up to 16/9, and by 0.8 above. Example:
            // 500x1000 has ratio 2.0, so i becomes 800; a 500x400 size passes 500 >= 480 and i
            // becomes 480.
            if (((double) width) >= 1.5 * ((double) i)) {
                LogCatLog.d("FunFactStarNewContainerV2", "-->超宽图");
            } else if (((double) width) >= ((double) i) * 1.2) {
                LogCatLog.d("FunFactStarNewContainerV2", "-->小宽图");
                i = (int) (((float) i) * 1.2f);
            } else if (ration <= 1.3333334f) {
                LogCatLog.d("FunFactStarNewContainerV2", "-->长等宽或4：3图");
            } else if (ration <= 1.7777778f) {
                LogCatLog.d("FunFactStarNewContainerV2", "-->16:9图");
                i = (int) (((float) i) * 0.9f);
            } else {
                LogCatLog.d("FunFactStarNewContainerV2", "-->大于16:9图");
                i = (int) (((float) i) * 0.8f);
            }
            this.container.maskView.initMaskWidthAndHeight(width, i);
            // initialScale is taken as seconds, so 1.2 gives 1200 ms. A null animationTimes or a
            // non-positive value falls back to 650 ms. The image shrink and the mask share this
            // duration.
            final long animDuration = (this.container.animationTimes == null || this.container.animationTimes.initialScale <= 0.0f) ? 650 : (long) (this.container.animationTimes.initialScale * 1000.0f);
            // Detaching the previous listener before cancel keeps a still-running animation from
            // calling back into it.
            mImageView.animate().setListener(null).cancel();
            mImageView.animate().scaleX(0.85f).scaleY(0.85f).setDuration(animDuration).start();
            MaskView mMaskView = this.container.maskView;
            mMaskView.setMaskColor(1645084);
            mMaskView.playMaskAnimation(animDuration);
            // The listener can be assigned after the mask starts, since MaskAnimatorListener only
            // reads it when the animation ends.
            mMaskView.animationListener = new MaskAnimationEndListenerV2(this);
        }
    }

    @Override
    public final void __onGlobalLayout_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __onGlobalLayout_stub_private();
    }

    // Dispatches through the DexAOP hook, which calls back into __onGlobalLayout_stub.
    @Override
    public final void onGlobalLayout() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(StarNewV2LayoutListener.class, this);
        } catch (Throwable throwable) {
            // Whatever the patch or hook throws propagates unchanged, including checked
            // exceptions, rather than being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
