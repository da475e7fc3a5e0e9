/*
 * Mirrors an animator's running state into the audio panel view's animatorEnabled flag. The flag
 * turns true when the animation starts and false when it ends or is cancelled, so the view can
 * tell whether an animation is under way. Each callback passes its own index, "1" to "4", to the
 * patch proxy and runs its body only when no patch handles the call.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class AudioPanelAnimatorListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect patchRedirect;
    public EmeraldEyesAudioPanelViewV3 audioPanelView;

    public AudioPanelAnimatorListener(EmeraldEyesAudioPanelViewV3 audioPanelView2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{audioPanelView2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.audioPanelView = audioPanelView2;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (patchRedirect == null || !PatchProxy.proxy(animation, this, patchRedirect, "2", Animator.class, Void.TYPE).isSupported) {
            // The flag is cleared on a normal end as well as on cancel, so it drops back to false
            // whichever way the animation stops.
            this.audioPanelView.animatorEnabled = false;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        if (patchRedirect != null) {
            // A repeat has no local effect: the animation is still running, so the flag keeps the
            // value set at start.
            boolean proxy = PatchProxy.proxy(animation, this, patchRedirect, "3", Animator.class, Void.TYPE).isSupported;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (patchRedirect == null || !PatchProxy.proxy(animation, this, patchRedirect, "4", Animator.class, Void.TYPE).isSupported) {
            this.audioPanelView.animatorEnabled = true;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        if (patchRedirect == null || !PatchProxy.proxy(animation, this, patchRedirect, "1", Animator.class, Void.TYPE).isSupported) {
            this.audioPanelView.animatorEnabled = false;
        }
    }
}
