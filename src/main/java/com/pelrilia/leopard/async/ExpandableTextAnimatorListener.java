/*
 * Animator update listener bound to one expandable text view. On every update of a ValueAnimator,
 * it forwards the animator to ExpandableTextView.applyAnimatedValue, which reads what it needs
 * from it. Before that, the static patch redirect may take the update and end it early.
 */
package com.pelrilia.leopard.async;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.ExpandableTextView;

public final class ExpandableTextAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 补丁重定向，非空时先交给补丁代理处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExpandableTextAnimatorListener(ExpandableTextView expandableTextView) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{expandableTextView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.expandableTextView = expandableTextView;
    }

    /**
     * 参数引用
     */
    public ExpandableTextView expandableTextView;

    /**
     * 动画更新处理
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // The animator itself is forwarded rather than its current value, so reading it is left to
        // the static helper. A null view stored at construction is passed through unchecked.
        ExpandableTextView.applyAnimatedValue(expandableTextView, animation);
    }
}
