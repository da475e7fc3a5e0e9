/*
 * Applies each frame of the height ValueAnimator to the streaming view's layout height, and writes
 * the animated value into the manager's currentHeight and prevAnimatorValue through its static
 * setters. A frame that moves the height by less than 5 pixels from the last applied value is
 * skipped unless it lands on the target. This cuts layout passes while still ending exactly at
 * targetHeight.
 */
package com.pelrilia.leopard.chat.stream.manager;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.stream.IStreamView;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class SmoothScrollerHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect instantRunRedirect;
    final SmoothScrollerManager manager;
    final IStreamView textView;
    /**
     * This is the end value of the animator that this listener was created for. The manager later
     * reuses the same animator with new end values through setIntValues, but this field keeps the
     * first value.
     */
    final int targetHeight;

    public SmoothScrollerHeightUpdateListener(SmoothScrollerManager smoothScrollerManager, int targetHeight, IStreamView iStreamView) {
        if (instantRunRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{smoothScrollerManager, Integer.valueOf(targetHeight), iStreamView});
            if (constructorCode != null) {
                this.manager = (SmoothScrollerManager) constructorCode.getFieldValue(0);
                this.targetHeight = ((Integer) constructorCode.getFieldValue(1)).intValue();
                this.textView = (IStreamView) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = smoothScrollerManager;
        this.targetHeight = targetHeight;
        this.textView = iStreamView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (instantRunRedirect == null || !PatchProxy.proxy(valueAnimator, this, instantRunRedirect, "1", ValueAnimator.class, void.class).isSupported) {
            // Every frame marks the animation as running. This also clears the true flag that a
            // cancel-and-restart leaves behind.
            SmoothScrollerManager.setHeightAnimationEnd(this.manager, false);
            //当前高度, 第一个数值以此为准
            SmoothScrollerManager.setCurrentHeight(this.manager, ((Integer) valueAnimator.getAnimatedValue()).intValue());
            // 前后两个高度差在5以内且未到目标高度时不更新布局
            if (SmoothScrollerManager.getCurrentHeight(this.manager) != SmoothScrollerManager.getPrevAnimatorValue(this.manager) && (Math.abs(SmoothScrollerManager.getCurrentHeight(this.manager) - SmoothScrollerManager.getPrevAnimatorValue(this.manager)) >= 5 || SmoothScrollerManager.getCurrentHeight(this.manager) == this.targetHeight)) {
                // Only applied frames reach this line. With prevAnimatorValue 100 and a target of
                // 200, a value of 103 is skipped, and 106 is applied and becomes the new
                // reference. The value 200 is applied because it equals targetHeight, unless 200
                // was already applied. currentHeight itself was already written above, even for
                // skipped frames.
                SmoothScrollerManager.setPrevAnimatorValue(this.manager, SmoothScrollerManager.getCurrentHeight(this.manager));
                ViewGroup.LayoutParams layoutParams = this.textView.getInnerView().getLayoutParams();
                layoutParams.height = SmoothScrollerManager.getCurrentHeight(this.manager);
                this.textView.getInnerView().setLayoutParams(layoutParams);
                this.textView.getInnerView().requestLayout();
                LoggerUtils.d("LP_SmoothScrollerManager", "startHeightAnimation streamFinished:" + SmoothScrollerManager.getCurrentHeight(this.manager) + ", targetHeight=" + this.targetHeight + ", textView=" + this.textView.hashCode());
            }
        }
    }
}
