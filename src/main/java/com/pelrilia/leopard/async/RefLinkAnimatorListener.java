/*
 * Animator update listener that forwards the stored view and the ValueAnimator to
 * RefLinkLayout.applyAnimatedValue on every update. The field is a plain View, not a
 * RefLinkLayout, so the static helper decides what to change on it.
 */
package com.pelrilia.leopard.async;

import android.animation.ValueAnimator;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.RefLinkLayout;

public final class RefLinkAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 补丁重定向，非空时先交给补丁代理处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RefLinkAnimatorListener(View view) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // When the patch proxy has supplied constructor code, this assignment is skipped.
        this.view = view;
    }

    /**
     * 参数引用
     */
    public View view;

    /**
     * 动画更新处理
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(it, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // A patch redirect that supports the call ends the update before this line, so the view is
        // not touched for that frame.
        RefLinkLayout.applyAnimatedValue(view, it);
    }
}
