/*
 * Starts one of two view animations on a fun-fact star view's image, picked by type, with a linear
 * interpolator and a duration taken from the view's animTimes, then attaches a
 * FunFactAnimationListener2 whose type is derived from this one. run and __run_stub both reach the
 * shared body after the patch hook check, and run may instead hand off to the DexAOP proxy.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarNewView;
import com.alipay.android.phone.lens.emerald.widgets.funfact.NewKnowledgeAnimTimes;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FunFactStarAnimRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 0 selects the first animation resource and listener type 3; any other value selects the
     * second resource and listener type 2.
     */
    public final int type;
    public final FunFactStarNewView starView;

    public FunFactStarAnimRunnable(FunFactStarNewView funFactStarNewView, int type) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{funFactStarNewView, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.starView = (FunFactStarNewView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.starView = funFactStarNewView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            Animation loadAnimation = this.type == 0 ? AnimationUtils.loadAnimation(this.starView.getContext(), 698417163) : AnimationUtils.loadAnimation(this.starView.getContext(), 698417167);
            loadAnimation.setInterpolator(new LinearInterpolator());
            NewKnowledgeAnimTimes animTimes = this.starView.animTimes;
            // Duration: no animTimes gives 500 ms; a maxAlpha of zero or less gives 600 ms;
            // otherwise maxAlpha is read as seconds and truncated to ms, e.g. 0.8 gives 800 and
            // 1.25 gives 1250.
            loadAnimation.setDuration(animTimes != null ? animTimes.maxAlpha <= 0.0f ? 600 : (long) (animTimes.maxAlpha * 1000.0f) : 500L);
            View starImageView = this.starView.starImageView;
            // With no image view nothing starts and no listener is attached.
            if (starImageView != null) {
                starImageView.startAnimation(loadAnimation);
                // The listener is set just after startAnimation; a view animation begins on its
                // next draw, so its start and end callbacks still reach the listener.
                loadAnimation.setAnimationListener(new FunFactAnimationListener2(this.starView, this.type == 0 ? 3 : 2));
            }
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // DexAOP flag bit 2 diverts the run to the proxy instead of the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FunFactStarAnimRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
