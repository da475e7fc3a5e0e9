/*
 * Defers a call to a static init-result handler for one MusicPlayView until run. A call to run
 * passes up to three gates in order. The first is the patch redirect under one key. The second is
 * the DexAOPCenter.sFlag check, which can route the call to DexAOPEntry. Last comes
 * __run_stub_private, which checks the redirect again under a different key before forwarding.
 * __run_stub is the stub interface's entry into that same private body.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.MusicPlayView;
import com.pelrilia.leopard.chat.widget.MusicPlayViewInitCallback;

/**
 * Runnable that passes musicPlayView to MusicPlayViewInitCallback.runInitResult
 * when run.
 */
public final class MusicPlayImageLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public MusicPlayView musicPlayView;

    public MusicPlayImageLoadTask(MusicPlayView musicPlayView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{musicPlayView});
            // A patched constructor returns before musicPlayView is set, so the field stays null
            // and is later forwarded as null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.musicPlayView = musicPlayView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MusicPlayViewInitCallback.runInitResult(musicPlayView);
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
            // With the 2 bit of sFlag set, run returns after the proxy call and does not reach the
            // body itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MusicPlayImageLoadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so this always throws the passed object; it never
        // returns, despite its declared return type.
        throw (T) thrown;
    }
}
