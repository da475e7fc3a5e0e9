/*
 * Tracks one of two notepad animations on a FunFactNotepadView and tidies up after it ends. mode 0
 * drives the first image animation, and any other mode drives the second view's animation.
 * onAnimationStart raises that animation's busy flag. onAnimationEnd lowers the flag, resets the
 * translation and runs the pending end action once.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactNotepadView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class NotepadAnimationListener extends AnimatorListenerAdapter {
    public final FunFactNotepadView notepad;

    /**
     * 0 selects the notepad's first* fields; every other value selects the second* fields.
     */
    public final int mode;

    public static ChangeQuickRedirect changeQuickRedirect;

    public NotepadAnimationListener(FunFactNotepadView notepad, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{notepad, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = ((Integer) code.getFieldValue(0)).intValue();
                this.notepad = (FunFactNotepadView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.notepad = notepad;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean supported = PatchProxy.proxy(animator, this, redirect, "1", Animator.class, Void.TYPE).isSupported;
            if (supported) {
                return;
            }
        }
        if (this.mode != 0) {
            FunFactNotepadView notepad = this.notepad;
            // The flag is cleared before the end action runs, so the action already sees the
            // second animation as finished.
            notepad.secondAnimating = false;
            notepad.secondView.setTranslationX(0.0f);
            Runnable endAction = notepad.secondEndAction;
            if (endAction != null) {
                endAction.run();
                // Cleared after running, so a later end does not repeat it; an action stored
                // during run() is also overwritten by this null.
                notepad.secondEndAction = null;
            }
        } else {
            FunFactNotepadView notepad = this.notepad;
            notepad.firstAnimating = false;
            // Only the first animation drops its image when done; the second view keeps its
            // content and just returns to x offset 0.
            notepad.firstImageView.setImageDrawable(null);
            notepad.firstImageView.setTranslationX(0.0f);
            Runnable endAction = notepad.firstEndAction;
            if (endAction != null) {
                endAction.run();
                notepad.firstEndAction = null;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean supported = PatchProxy.proxy(animator, this, redirect, "2", Animator.class, Void.TYPE).isSupported;
            if (supported) {
                return;
            }
        }
        if (this.mode != 0) {
            this.notepad.secondAnimating = true;
            return;
        }
        // Set at start so that other code reading firstAnimating sees the animation in progress
        // until onAnimationEnd clears it.
        this.notepad.firstAnimating = true;
    }
}
