/*
 * Completes a WaterDropTextLayoutV2 expand or collapse animation. When expanding is nonzero, the
 * layout moves to state 9 and redraws. When it is zero, the layout moves to state 4. It then
 * either runs the pending runnable once and clears it, or enters state 5 and starts the loading
 * view's repeating animator. A non-null changeQuickRedirect can take over onAnimationEnd.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropLoadingView;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV2;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * 水滴文字布局展开/收起动画结束监听
 */
public final class WaterDropAnimationEndListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero takes the expand path here, and any other value takes the collapse path.
     */
    public final int expanding;
    public final WaterDropTextLayoutV2 textLayout;

    public WaterDropAnimationEndListener(WaterDropTextLayoutV2 textLayout, int expanding) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{textLayout, Integer.valueOf(expanding)});
            if (code != null) {
                this.expanding = (Integer) code.getFieldValue(0);
                this.textLayout = (WaterDropTextLayoutV2) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.expanding = expanding;
        this.textLayout = textLayout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "1", Animator.class, void.class).isSupported) {
            return;
        }
        if (expanding != 0) {
            // collapse
            LogCatLog.d("WaterDropTextLayoutV2", "collapse, onAnimationEnd, mState=" + textLayout.state);
            textLayout.changeState(9);
            textLayout.postInvalidate();
        } else {
            // expand
            LogCatLog.d("WaterDropTextLayoutV2", "expand, onAnimationEnd, mState=" + textLayout.state + ", mid=" + textLayout.mid + ", mPendingTypeTextRunnable != null is " + (textLayout.pendingRunnable != null));
            // State 4 is set before the pending runnable runs, so the runnable sees the layout
            // already in that state.
            textLayout.changeState(4);

            if (textLayout.pendingRunnable != null) {
                // The reference is cleared after running, so a given pending runnable runs at most
                // once from this listener.
                textLayout.pendingRunnable.run();
                textLayout.pendingRunnable = null;
            } else {
                // 没有待输入的文本时开始加载
                LogCatLog.d("WaterDropTextLayoutV2", "startLoading, mState=" + textLayout.state + ", mid=" + textLayout.mid);
                textLayout.changeState(5);
                WaterDropLoadingView loadingView = textLayout.loadingView;
                loadingView.setVisibility(View.VISIBLE);
                // Listeners are stripped before cancel, so the old animator's listeners never
                // receive its cancel event. It is then replaced, which keeps at most one loading
                // animator on the view.
                if (loadingView.animator != null) {
                    loadingView.animator.removeAllListeners();
                    loadingView.animator.removeAllUpdateListeners();
                    loadingView.animator.cancel();
                    loadingView.animator = null;
                }
                LogCatLog.d("WaterDropLoadingView", "startLoading, start");
                // One cycle counts the int from 0 to 2320 over 2320 ms. A repeat count of -1
                // (ValueAnimator.INFINITE) keeps it running until cancelled. Each frame goes to a
                // ViewAnimatorUpdateListener of kind 4.
                loadingView.animator = ValueAnimator.ofInt(0, 2320);
                loadingView.animator.addUpdateListener(new ViewAnimatorUpdateListener(loadingView, 4));
                loadingView.animator.setDuration(2320L);
                loadingView.animator.setRepeatCount(-1);
                loadingView.animator.start();
                // loading is set only after the animator has started, and postInvalidate then
                // schedules a redraw from any thread.
                loadingView.loading = true;
                textLayout.postInvalidate();
            }
        }
    }
}
