/*
 * Runnable that passes a captured overlay, Lottie player builder and FrameLayout to
 * PageModeOnboardingOverlay.showLottieSafely. The three references are fixed at construction and
 * read on every run, so the same instance can be run more than once. run picks its path from bit 2
 * of DexAOPCenter.sFlag. When the bit is set, run hands itself to DexAOPEntry. When it is clear,
 * run calls the private body directly and skips __run_stub and its patch index "1".
 */
package com.pelrilia.leopard.listeners2;

import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.pelrilia.leopard.flashApp.fragment.square.guide.PageModeOnboardingOverlay;

public final class OnboardingLottieRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The builder, container and overlay are the only inputs to showLottieSafely. They are passed
     * in the order overlay, builder, container.
     */
    public BeeLottiePlayerBuilder lottieBuilder;
    public FrameLayout container;
    public PageModeOnboardingOverlay overlay;

    public OnboardingLottieRunnable(PageModeOnboardingOverlay pageModeOnboardingOverlay, BeeLottiePlayerBuilder beeLottiePlayerBuilder, FrameLayout frameLayout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The arguments are boxed in constructor order. If a ConstructorCode comes back, this
            // body leaves all three fields unassigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pageModeOnboardingOverlay, beeLottiePlayerBuilder, frameLayout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.overlay = pageModeOnboardingOverlay;
        this.lottieBuilder = beeLottiePlayerBuilder;
        this.container = frameLayout;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Static call with the overlay passed explicitly, so a run after the fields are reassigned
        // uses their new values.
        PageModeOnboardingOverlay.showLottieSafely(this.overlay, this.lottieBuilder, this.container);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // For example, sFlag 3 gives 3 & 2 = 2, which is nonzero, so the call goes through
            // DexAOPEntry. sFlag 1 gives 0, so the private body runs directly. No other bit is
            // tested here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OnboardingLottieRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the caught Throwable unchanged through an erased generic cast, so checked exceptions
     * pass through run without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
