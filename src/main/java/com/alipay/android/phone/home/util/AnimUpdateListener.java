/*
 * Computes each frame of the animation from the animator's float value, read on a 0 to 1240 scale
 * that matches the 1240 ms duration set in showAnim. One eased fraction of the whole range grows
 * the app view and the overlay container with it. Piecewise phases move, fade, scale, resize and
 * re-round the overlay icon, taking it from its start spot near the title to the app view's own
 * icon position. Every start value comes from fields that SuggestViewAnimManager.updateIconLayout
 * fills in, so that method must run first.
 */
package com.alipay.android.phone.home.util;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 代码热更新器,用来分发代码到新的implement方法。
     */
    public static ChangeQuickRedirect $redirect;
    /**
     * Same LayoutParams object that AnimStateListener receives, so heights set here and in
     * onAnimationEnd act on one instance.
     */
    public final ViewGroup.LayoutParams appParams;
    public final ViewGroup.LayoutParams containerParams;
    public final SuggestViewAnimManager owner;

    /**
     * Accelerate-decelerate easing used for every phase fraction; at 0.5 it returns exactly 0.5.
     * Only the unpatched constructor path creates it.
     */
    public AccelerateDecelerateInterpolator interpolator;

    public AnimUpdateListener(SuggestViewAnimManager instance,ViewGroup.LayoutParams appParams, ViewGroup.LayoutParams containerParams) {
        ChangeQuickRedirect redirect = $redirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{instance, appParams, containerParams});
            if (code != null) {
                this.appParams = (ViewGroup.LayoutParams) code.getFieldValue(0);
                this.containerParams = (ViewGroup.LayoutParams) code.getFieldValue(1);
                this.owner = (SuggestViewAnimManager) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = instance;
        this.appParams = appParams;
        this.containerParams = containerParams;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ChangeQuickRedirect redirect = $redirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // The cast requires a float-valued animator; any other value type throws
        // ClassCastException.
        float value = (Float) animation.getAnimatedValue();
        // Example: value 620 gives fraction 0.5, which eases to 0.5. With targetHeight 300 the app
        // view is 150 px tall and the container is originalHeight plus 150.
        appParams.height = (int) (interpolator.getInterpolation(value / 1240f) * owner.targetHeight);
        owner.appView.setLayoutParams(appParams);
        containerParams.height = owner.originalHeight + appParams.height;
        owner.container.setLayoutParams(containerParams);
        float alpha = 1f;
        float scale;
        float left;
        // Scale holds at 0.5 until 300, then grows linearly to 1 by 500 (value 400 gives 0.75).
        // Alpha eases from 0 to 1 over the first 300 and is 1 afterwards.
        scale = value < 300 ? 0.5f : value < 500 ? 0.5f + 0.5f * (value - 300) / 200 : 1f;
        alpha = (value < 300 ? interpolator.getInterpolation(value / 300) : alpha);
        // The left margin waits until 300, then eases over the remaining 940 from startLeft to the
        // app view's left padding, which it reaches at 1240.
        left = (value < 300 ? owner.startLeft : value < 1240 ? owner.startLeft - (owner.startLeft - owner.appView.getPaddingLeft()) * interpolator.getInterpolation((value - 300) / 940) : owner.appView.getPaddingLeft());
        float top;
        // Between 300 and 700 the top margin eases from startTop to the anchor's height plus 6 dp
        // in pixels, just below the anchor view.
        top = value < 300 ? owner.startTop
                : value < 700 ? owner.startTop + (owner.anchorView.getHeight() + DensityUtil.dip2px(owner.anchorView.getContext(), 6.0F) - owner.startTop) * interpolator.getInterpolation((value - 300) / 400)
                : owner.anchorView.getHeight() + DensityUtil.dip2px(owner.anchorView.getContext(), 6.0F);
        float width;
        float height;
        float translateX;
        float translateY;
        float radius;
        // Size, translation and corner radius keep their start values before 500. From 500 to 1240
        // they ease toward the bitmap's size, zero offset and cornerRadius, so the radius moves
        // from roundRadius, half the start height, to the real icon's corners.
        if (value < 500) {
            width = owner.startWidth;
            height = owner.startHeight;
            translateX = owner.translateX;
            translateY = owner.translateY;
            radius = owner.roundRadius;
        } else if (value < 1240) {
            final float r = interpolator.getInterpolation((value - 500) / 740);
            width = owner.startWidth + (owner.iconBitmap.getWidth() - owner.startWidth) * r;
            height = owner.startHeight + (owner.iconBitmap.getHeight() - owner.startHeight) * r;
            translateX = owner.translateX - owner.translateX * r;
            translateY = owner.translateY - owner.translateY * r;
            radius = owner.roundRadius - (owner.roundRadius - owner.cornerRadius) * r;
        } else {
            width = owner.iconBitmap.getWidth();
            height = owner.iconBitmap.getHeight();
            radius = owner.cornerRadius;
            translateX = 0;
            translateY = 0;
        }
        owner.iconImage.setScaleX(scale);
        owner.iconImage.setScaleY(scale);
        owner.iconImage.setAlpha(alpha);
        owner.iconLayoutParams.leftMargin = (int) left;
        owner.iconLayoutParams.topMargin = (int) top;
        owner.iconLayoutParams.width = (int) width;
        owner.iconLayoutParams.height = (int) height;
        // All margins and sizes go into the shared icon LayoutParams and are applied with one
        // setLayoutParams call per frame.
        owner.iconImage.setLayoutParams(owner.iconLayoutParams);
        owner.iconImage.updateTranslate((int) translateX, (int) translateY);
        owner.iconImage.setRoundSize((int) radius);
    }
}
