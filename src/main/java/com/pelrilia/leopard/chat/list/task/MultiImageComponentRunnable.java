/*
 * Runs MultiImageComponent.switchInputToPictureAfterQuery on one captured component as a Runnable.
 * run() checks the patch hook, then routes through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is
 * set, and otherwise calls __run_stub_private. __run_stub reaches the same private body. The class
 * differs from MultiImageComponentUpdateRunnable only in which switchInputToPicture method it
 * calls.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.MultiImageComponent;

public final class MultiImageComponentRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MultiImageComponent component;

    public MultiImageComponentRunnable(MultiImageComponent multiImageComponent) {
        // A hot patch may take over the constructor body.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch returns a ConstructorCode, afterSuper runs and component is not
            // assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{multiImageComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = multiImageComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch here skips switchInputToPictureAfterQuery after the outer entry
        // point's checks have passed.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MultiImageComponent.switchInputToPictureAfterQuery(this.component);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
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
            // Route through the AOP proxy when runnable interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MultiImageComponentRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Whatever the body throws leaves run() unchanged, checked exceptions included.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
