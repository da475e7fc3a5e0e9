/*
 * Finishes the alpha fade-out started by shrinkWithHeightAnimation. Once the fade ends, it hides
 * the streaming view, whose height animation has meanwhile been driven toward 0.
 */
package com.pelrilia.leopard.chat.stream.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.stream.IStreamView;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class SmoothScrollerShrinkAnimatorListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect instantRunRedirect;
    final SmoothScrollerManager manager;
    final IStreamView textView;

    public SmoothScrollerShrinkAnimatorListener(SmoothScrollerManager smoothScrollerManager, IStreamView iStreamView) {
        if (instantRunRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0", new Object[]{smoothScrollerManager, iStreamView});
            if (constructorCode != null) {
                this.manager = (SmoothScrollerManager) constructorCode.getFieldValue(0);
                this.textView = (IStreamView) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.manager = smoothScrollerManager;
        this.textView = iStreamView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        if (instantRunRedirect == null || !PatchProxy.proxy(animator, this, instantRunRedirect, "1", Animator.class, void.class).isSupported) {
            super.onAnimationEnd(animator);
            LoggerUtils.d("LP_SmoothScrollerManager", "shrinkHeightWithAnimation onAnimationEnd textView=" + this.textView.hashCode());
            // View.animate() returns the same ViewPropertyAnimator for a given view, and that
            // animator keeps its listener. Without clearing it here, the later fade-in from
            // expandWithHeightAnimation would also hide the view when it ends.
            this.textView.getInnerView().animate().setListener(null);
            // The hidden view also gives up its layout space.
            this.textView.getInnerView().setVisibility(View.GONE);
        }
    }
}
