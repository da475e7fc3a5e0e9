/*
 * Drives the start and end of the suggested-app animation that SuggestViewAnimManager.showAnim
 * starts, and forwards every callback to an optional wrapped listener first. At start it hides the
 * app view. For an enter run it also zeroes the icon alpha and the app view height, so
 * AnimUpdateListener can grow them frame by frame. At end it either restores the app view to its
 * target height or collapses it and drops the manager's view and bitmap references. It then clears
 * the running flag, detaches itself and posts a RemoveViewTask that tears down the overlay
 * container.
 */
package com.alipay.android.phone.home.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.home.homeheader.SuggestAppV4View;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AnimStateListener implements Animator.AnimatorListener {
    /**
     * 代码热更新器,用来分发代码到新的implement方法。
     */
    public static ChangeQuickRedirect $redirect;
    /**
     * Optional caller listener; each callback forwards to it, when it is non-null, before this
     * class changes any views.
     */
    public final Animator.AnimatorListener wrapped;
    public final boolean isEnter;
    /**
     * Layout params of the app view captured when showAnim built this listener; the enter branch
     * of onAnimationEnd writes the target height back through this same object.
     */
    public final ViewGroup.LayoutParams appParams;
    /**
     * The animator this listener is registered on, kept so onAnimationEnd can unregister itself.
     */
    public final ValueAnimator valueAnimator;
    public final SuggestViewAnimManager owner;

    public AnimStateListener(SuggestViewAnimManager instance,Animator.AnimatorListener wrapped, boolean isEnterAnim, ViewGroup.LayoutParams appParams, ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = $redirect;
        if (redirect != null) {
            // When a redirect returns constructor code, the five final fields are read from it by
            // index in the order wrapped, isEnter, appParams, valueAnimator, owner, and the
            // assignments below are skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{instance, wrapped, Boolean.valueOf(isEnterAnim), appParams, valueAnimator});
            if (code != null) {
                this.wrapped = (Animator.AnimatorListener) code.getFieldValue(0);
                this.isEnter = (Boolean) code.getFieldValue(1);
                this.appParams = (ViewGroup.LayoutParams) code.getFieldValue(2);
                this.valueAnimator = (ValueAnimator) code.getFieldValue(3);
                this.owner = (SuggestViewAnimManager) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = instance;
        this.wrapped = wrapped;
        this.isEnter = isEnterAnim;
        this.appParams = appParams;
        this.valueAnimator = valueAnimator;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        ChangeQuickRedirect redirect = $redirect;
        // A redirect that reports the call as supported replaces the whole body, including the
        // forwarding to the wrapped listener.
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "4", Animator.class, void.class).isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().debug("SuggestViewAnimManager", "onAnimationStart");
        if (wrapped != null) {
            wrapped.onAnimationStart(animation);
        }
        // For an enter run the icon starts fully transparent and the app view starts at zero
        // height, matching frame value 0 in AnimUpdateListener. This branch reads owner.appView
        // without a null check, so it must be set.
        if (isEnter) {
            owner.iconImage.setAlpha(0);
            final ViewGroup.LayoutParams appParams = owner.appView.getLayoutParams();
            appParams.height = 0;
            owner.appView.setLayoutParams(appParams);
        }
        // Both directions hide the app view while the overlay icon is moving.
        if (null != owner.appView) owner.appView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            ChangeQuickRedirect redirect = $redirect;
            if (redirect != null
                    && PatchProxy.proxy(animation, this, redirect, "2", Animator.class, void.class).isSupported) {
                return;
            }
            LoggerFactory.getTraceLogger().debug("SuggestViewAnimManager", "onAnimationEnd isEnter:"+isEnter);
            if (wrapped != null) {
                wrapped.onAnimationEnd(animation);
            }
            //恢复到原来的状态
            if (isEnter) {
                owner.appView.setVisibility(View.VISIBLE);
                if (owner.appView instanceof SuggestAppV4View) {
                    ((SuggestAppV4View) owner.appView).changeViewVisibility();
                }
                // Writing owner.targetHeight directly puts the view at its full height even if the
                // last interpolated frame stopped short. For example, value 1239 with a 300 px
                // target would have left 299 px.
                appParams.height = owner.targetHeight;
                owner.appView.setLayoutParams(appParams);//强制刷新一下
            } else {
                // Exit collapses the app view to zero height and hides it with GONE. It then nulls
                // the bitmap, icon view, anchor and app view, so a later run must set them again
                // before createContainer and updateIconLayout.
                final ViewGroup.LayoutParams appParams = owner.appView.getLayoutParams();
                appParams.height = 0;
                owner.appView.setLayoutParams(appParams);
                owner.appView.setVisibility(View.GONE);
                owner.iconBitmap = null;
                owner.iconImage = null;
                //清空
                owner.anchorView = null;
                owner.appView = null;
            }
            // Both directions clear running and unregister this listener, so a later start of the
            // same animator does not repeat this cleanup.
            owner.running = false;
            valueAnimator.removeListener(this);
            ViewGroup parentView = owner.parentView;
            // Container removal is posted to parentView instead of done here, so it runs after the
            // current animation callback returns. DexAOPEntry is told about the new Runnable
            // before it is posted.
            RemoveViewTask removeViewTask = new RemoveViewTask(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(removeViewTask);
            parentView.post(removeViewTask);
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ChangeQuickRedirect redirect = $redirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "1", Animator.class, void.class).isSupported) {
            return;
        }
        // Only forwards. The Android animator calls onAnimationEnd after a cancel, so the view
        // cleanup still happens there.
        LoggerFactory.getTraceLogger().debug("SuggestViewAnimManager", "onAnimationCancel");
        if (wrapped != null) {
            wrapped.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        ChangeQuickRedirect redirect = $redirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "3", Animator.class, void.class).isSupported) {
            return;
        }
        if (wrapped != null) {
            wrapped.onAnimationRepeat(animation);
        }
    }

    // 原样重新抛出捕获的异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
