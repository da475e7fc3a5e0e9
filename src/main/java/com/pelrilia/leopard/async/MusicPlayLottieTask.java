/*
 * Defers handing a Lottie player builder, a container ViewGroup and a MusicPlayView to a static
 * success handler until run. The constructor captures the three values once, and the private body
 * forwards them unchanged. run checks the patch redirect first. It then hands itself to
 * DexAOPEntry when the 2 bit of DexAOPCenter.sFlag is set, or otherwise calls the private body
 * directly. __run_stub gives the stub interface a second way into the same body.
 */
package com.pelrilia.leopard.async;

import android.view.ViewGroup;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.lottie.BeeLottiePlayerBuilder;
import com.pelrilia.leopard.chat.widget.MusicPlayView;
import com.pelrilia.leopard.chat.widget.MusicPlayViewLottieCallback;

/**
 * Runnable that passes the Lottie builder, container and musicPlayView to
 * MusicPlayViewLottieCallback.runSuccess, in that order.
 */
public final class MusicPlayLottieTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BeeLottiePlayerBuilder lottiePlayerBuilder;
    public ViewGroup container;
    public MusicPlayView musicPlayView;

    public MusicPlayLottieTask(BeeLottiePlayerBuilder lottiePlayerBuilder, ViewGroup container, MusicPlayView musicPlayView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lottiePlayerBuilder, container, musicPlayView});
            // Patched construction returns early, leaving all three fields null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.lottiePlayerBuilder = lottiePlayerBuilder;
        this.container = container;
        this.musicPlayView = musicPlayView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // No null checks happen here; whatever the fields hold reaches runSuccess unchanged.
        MusicPlayViewLottieCallback.runSuccess(lottiePlayerBuilder, container, musicPlayView);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // On the proxy path, run returns without calling __run_stub_private itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MusicPlayLottieTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so no ClassCastException can occur here and the
        // original throwable escapes; no return value is ever produced.
        throw (T) thrown;
    }
}
