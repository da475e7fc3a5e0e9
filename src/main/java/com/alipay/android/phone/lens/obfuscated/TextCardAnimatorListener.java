/*
 * Reacts to animator callbacks of an EmeraldTextCardLayout, with type choosing which animator it
 * serves: type 0 reveals the placeholder when an animation ends, type 2 ends an animator set by
 * either starting the loading animation or showing the next queued text, and type 1 drives the
 * repeating content animator, hiding it on repeat once loading is over and advancing the
 * pendingTexts queue on cancel. pendingTexts works as a FIFO from which each handled step polls at
 * most one text. Callbacks the current type does not serve fall through to the adapter's empty
 * defaults.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.text.EmeraldTextCardLayout;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.LinkedList;

public final class TextCardAnimatorListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    public final EmeraldTextCardLayout layout;

    /**
     * Only 0, 1 and 2 have behaviour; other values reach just the adapter defaults.
     */
    public final int type;

    public TextCardAnimatorListener(EmeraldTextCardLayout emeraldTextCardLayout, int type) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{emeraldTextCardLayout, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.layout = (EmeraldTextCardLayout) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.layout = emeraldTextCardLayout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(animator, this, redirect, "2", Animator.class, void.class).isSupported) {
            switch (this.type) {
                case 0:
                    // The INVISIBLE used below means the view keeps its
                    // layout space.
                    this.layout.placeholderView.setVisibility(View.VISIBLE);
                    return;
                case 1:
                default:
                    super.onAnimationEnd(animator);
                    return;
                case 2:
                    EmeraldTextCardLayout emeraldTextCardLayout = this.layout;
                    LogCatLog.d("[Lens]EmeraldTextCardLayout", "animatorSet.onAnimationEnd, mLayoutLoading=" + emeraldTextCardLayout.layoutLoading);
                    // While loading with content not yet ready, the content view is shown and
                    // animated and the queue is left untouched.
                    if (emeraldTextCardLayout.layoutLoading && !emeraldTextCardLayout.contentReady) {
                        emeraldTextCardLayout.contentView.setVisibility(View.VISIBLE);
                        emeraldTextCardLayout.contentView.startAnimation();
                        return;
                    }
                    LinkedList linkedList = emeraldTextCardLayout.pendingTexts;
                    // Otherwise the head text, if any, is shown and the content animation
                    // restarted; an empty queue ends here with nothing shown.
                    if (!linkedList.isEmpty()) {
                        EmeraldTextCardLayout.showText(emeraldTextCardLayout, (String) linkedList.poll());
                        EmeraldTextCardLayout.startContentAnimation(emeraldTextCardLayout);
                    }
                    return;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(animator, this, redirect, "3", Animator.class, void.class).isSupported) {
            switch (this.type) {
                case 0:
                default:
                    super.onAnimationRepeat(animator);
                    return;
                case 1:
                    EmeraldTextCardLayout emeraldTextCardLayout = this.layout;
                    LogCatLog.d("[Lens]EmeraldTextCardLayout", "contentAnimator.onAnimationRepeat: " + emeraldTextCardLayout.layoutLoading + ", " + emeraldTextCardLayout.pendingTexts.isEmpty());
                    // Once loading has finished, the next repeat stops the content animation with
                    // false and hides the view as INVISIBLE, so it keeps its layout space; while
                    // loading, repeats change nothing.
                    if (!emeraldTextCardLayout.layoutLoading) {
                        emeraldTextCardLayout.contentView.stopAnimation(false);
                        emeraldTextCardLayout.contentView.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(animator, this, redirect, "1", Animator.class, void.class).isSupported) {
            switch (this.type) {
                case 0:
                default:
                    super.onAnimationCancel(animator);
                    return;
                case 1:
                    EmeraldTextCardLayout emeraldTextCardLayout = this.layout;
                    boolean z = emeraldTextCardLayout.layoutLoading;
                    LinkedList linkedList = emeraldTextCardLayout.pendingTexts;
                    LogCatLog.d("[Lens]EmeraldTextCardLayout", "contentAnimator.onAnimationCancel: " + z + ", " + linkedList.isEmpty());
                    // After loading, a cancel shows the next queued text if there is one and
                    // restarts the content animation even when the queue was empty; during loading
                    // it only logs.
                    if (!emeraldTextCardLayout.layoutLoading) {
                        if (!linkedList.isEmpty()) {
                            // poll removes the head, so each cancel uses up one text: with queue
                            // [a, b], the first cancel shows a and leaves [b].
                            String str = (String) linkedList.poll();
                            LogCatLog.d("[Lens]EmeraldTextCardLayout", "contentAnimator.onAnimationCancel: text=" + str);
                            EmeraldTextCardLayout.showText(emeraldTextCardLayout, str);
                        }
                        EmeraldTextCardLayout.startContentAnimation(emeraldTextCardLayout);
                    }
                    return;
            }
        }
    }
}
