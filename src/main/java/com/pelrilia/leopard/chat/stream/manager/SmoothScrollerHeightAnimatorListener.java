/*
 * Listens to the height ValueAnimator that SmoothScrollerManager builds in startHeightAnimation,
 * and feeds the animator's life cycle back into the manager's private state through its static
 * accessors. On start and on cancel it passes the event to the manager's StreamViewProxy, and a
 * cancel also marks the height animation as ended. On end it checks whether the view has caught up
 * with the manager's maxHeight. Only in that case does it register the manager as the view's
 * pre-draw listener again, so the next growth of the content can be measured and animated.
 */
package com.pelrilia.leopard.chat.stream.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.annotation.NonNull;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.chat.stream.IStreamView;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class SmoothScrollerHeightAnimatorListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect instantRunRedirect;
    final SmoothScrollerManager manager;
    final IStreamView textView;

    public SmoothScrollerHeightAnimatorListener(SmoothScrollerManager smoothScrollerManager, IStreamView iStreamView) {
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
    public void onAnimationCancel(Animator animator) {
        if (instantRunRedirect == null || !PatchProxy.proxy(animator, this, instantRunRedirect, "1", Animator.class, void.class).isSupported) {
            super.onAnimationCancel(animator);
            // Android calls onAnimationCancel and then onAnimationEnd when a running animator is
            // cancelled. So a restart from startHeightAnimation passes through here first, and the
            // flag stays true until the next update frame sets it back to false.
            SmoothScrollerManager.setHeightAnimationEnd(this.manager, true);
            LoggerUtils.d("LP_SmoothScrollerManager", "onAnimationEnd onAnimationCancel");
            if (SmoothScrollerManager.getStreamViewProxy(this.manager) != null) {
                SmoothScrollerManager.getStreamViewProxy(this.manager).onSmoothScrollAnimEnd(animator);
            }
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(@NonNull Animator animator) {
        if (instantRunRedirect == null || !PatchProxy.proxy(animator, this, instantRunRedirect, "2", Animator.class, void.class).isSupported) {
            // After any end, pre-draw measuring is switched off by default. Only the caught-up
            // case below turns it back on.
            this.textView.getInnerView().getViewTreeObserver().removeOnPreDrawListener(this.manager);
            LoggerUtils.d("LP_SmoothScrollerManager", "webviewRenderPipe onAnimationEnd1 currentHeight:" + SmoothScrollerManager.getCurrentHeight(this.manager) + " maxHeight:" + SmoothScrollerManager.getMaxHeight(this.manager));
            // The animation counts as finished only when the last animated value reached the
            // target, for example currentHeight 360 with maxHeight 360. A target of 0, as after
            // shrinkWithHeightAnimation, counts only for a StreamWebView, so a shrunk text view is
            // not measured again. A cancel-and-restart usually stops short of maxHeight and fails
            // this test.
            if (SmoothScrollerManager.getCurrentHeight(this.manager) == SmoothScrollerManager.getMaxHeight(this.manager) && (SmoothScrollerManager.getMaxHeight(this.manager) != 0 || (SmoothScrollerManager.getStreamViewProxy(this.manager).getmInnerView() instanceof StreamWebView))) {
                SmoothScrollerManager.setHeightAnimationEnd(this.manager, true);
                if (SmoothScrollerManager.getStreamViewProxy(this.manager) != null) {
                    SmoothScrollerManager.getStreamViewProxy(this.manager).onSmoothScrollAnimEnd(animator);
                }
                // Removing before adding keeps the manager registered once, so onPreDraw runs once
                // per frame while it looks for the next growth.
                this.textView.getInnerView().getViewTreeObserver().removeOnPreDrawListener(this.manager);
                this.textView.getInnerView().getViewTreeObserver().addOnPreDrawListener(this.manager);
                LoggerUtils.d("LP_SmoothScrollerManager", "webviewRenderPipe onAnimationEnd streamFinished:" + SmoothScrollerManager.getCurrentHeight(this.manager));
            }
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(@NonNull Animator animator, boolean z) {
        // This two-argument overload also carries whether the animator runs in reverse. The flag
        // is handed to super and not otherwise used.
        if (instantRunRedirect == null || !PatchProxy.proxy(new Object[]{animator, z, Animator.class, boolean.class, void.class}, this, instantRunRedirect, "3").isSupported) {
            super.onAnimationStart(animator, z);
            if (SmoothScrollerManager.getStreamViewProxy(this.manager) != null) {
                SmoothScrollerManager.getStreamViewProxy(this.manager).onSmoothScrollAnimStart(animator);
            }
        }
    }
}
