/*
 * Starts a frame-range playback on a BaseLottieView's player when run, making the player visible
 * first. run() and __run_stub() let a ChangeQuickRedirect answer first. run() also hands off to
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise both methods reach
 * __run_stub_private.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import com.alipay.android.phone.lens.emerald.widgets.anim.BaseLottieView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class LottieShowRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The frame bounds are passed to playFrameToFrame as given, start frame first.
     */
    public int endFrame;
    public int startFrame;
    public BaseLottieView view;

    public LottieShowRunnable(BaseLottieView baseLottieView, int i, int i2) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // When PatchProxy returns a ConstructorCode, the view and frame fields are not
            // assigned from the arguments here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{baseLottieView, Integer.valueOf(i), Integer.valueOf(i2)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = baseLottieView;
        this.startFrame = i;
        this.endFrame = i2;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        BaseLottieView baseLottieView = this.view;
        // With no player, the run does nothing and the frame range is dropped.
        if (baseLottieView.player != null) {
            // Visibility is set to View.VISIBLE before playback starts so the frames are seen.
            baseLottieView.player.setVisibility(View.VISIBLE);
            baseLottieView.player.playFrameToFrame(this.startFrame, this.endFrame);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set, the call goes to DexAOPEntry instead of
            // straight to the playback body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LottieShowRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the given Throwable unchanged through the unchecked cast, so checked exceptions
     * escape run() without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
