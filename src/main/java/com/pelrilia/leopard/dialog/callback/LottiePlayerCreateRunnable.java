/*
 * Defers RemixGuideDialog.renderLottie behind a Runnable, holding the container, the Lottie player
 * builder and the dialog until it runs. A caller invokes run. After the patch check, run either
 * forwards itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or calls the private
 * body, which makes the render call. __run_stub is a second route to that body. patchRedirect is
 * static and shared by all instances, and every layer rereads it, so a patch installed between
 * construction and run still applies.
 */
package com.pelrilia.leopard.dialog.callback;

import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.pelrilia.leopard.flashApp.dialog.RemixGuideDialog;

public final class LottiePlayerCreateRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, calls may be taken over by a patch.
    public static ChangeQuickRedirect patchRedirect;
    public FrameLayout container;
    public BeeLottiePlayerBuilder playerBuilder;
    public RemixGuideDialog dialog;

    /**
     * If PatchProxy yields constructor code, afterSuper is called and the method returns before
     * any field is assigned, leaving all three fields null unless that code fills them.
     */
    public LottiePlayerCreateRunnable(FrameLayout container, BeeLottiePlayerBuilder playerBuilder, RemixGuideDialog dialog) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, playerBuilder, dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.playerBuilder = playerBuilder;
        this.dialog = dialog;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Arguments go in the same order the constructor took them: container, builder, dialog.
        // The fields are read now, so their current values are used.
        RemixGuideDialog.renderLottie(container, playerBuilder, dialog);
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
            // With bit 2 of sFlag set, rendering is left to DexAOPEntry and this method returns at
            // once; otherwise the body is called directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LottiePlayerCreateRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
