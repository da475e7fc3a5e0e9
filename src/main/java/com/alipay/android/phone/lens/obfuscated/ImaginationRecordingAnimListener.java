/*
 * Finishes a press on an ImaginationRecordingButton after its animation completes, unless that
 * animation was cancelled. Cancellation is stored on the button's animationCancelled field, not in
 * the listener. onAnimationEnd reads that flag, so the skip only works when onAnimationCancel runs
 * before onAnimationEnd. The showOnEnd and fromUser flags are fixed at construction, and fromUser
 * is passed straight to onPressEnd.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationRecordingButton;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ImaginationRecordingAnimListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect redirectTarget;
    public final boolean showOnEnd;
    public final boolean fromUser;
    public final ImaginationRecordingButton button;

    /**
     * With a ConstructorCode from the redirect, the slots are read as showOnEnd, fromUser, button.
     * After afterSuper the constructor returns without using the arguments.
     */
    public ImaginationRecordingAnimListener(ImaginationRecordingButton button, boolean showOnEnd, boolean fromUser) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{button, Boolean.valueOf(showOnEnd), Boolean.valueOf(fromUser)});
            if (code != null) {
                this.showOnEnd = (Boolean) code.getFieldValue(0);
                this.fromUser = (Boolean) code.getFieldValue(1);
                this.button = (ImaginationRecordingButton) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.button = button;
        this.showOnEnd = showOnEnd;
        this.fromUser = fromUser;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "1", Animator.class, void.class).isSupported) {
            return;
        }
        // The flag lives on the shared button, and nothing here resets it. Once any listener marks
        // a cancel, every later end on that button sees true until other code clears it.
        this.button.animationCancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "2", Animator.class, void.class).isSupported) {
            return;
        }
        ImaginationRecordingButton button = this.button;
        // Both conditions are required. A cancelled run, or showOnEnd false, leaves the button
        // untouched, and fromUser reaches onPressEnd unchanged.
        if (!button.animationCancelled && this.showOnEnd) {
            button.onPressEnd(this.fromUser);
        }
    }
}
