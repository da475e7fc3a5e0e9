/*
 * Runnable that, when run, asks PublishBottomComponent to update the publish button state for the
 * component it was built with. Each entry point first reads the static redirectTarget and skips
 * its own body when the patch proxy reports the call as supported. run() either hands itself to
 * the AOP entry or calls the private body directly. The public __run_stub also ends in that
 * private body, so every unpatched path reaches the same dispatchUpdatePublishButtonState call.
 */
package com.pelrilia.leopard.publish.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.publish.component.PublishBottomComponent;

public final class BottomComponentRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set when a hot patch takes over methods of this class.
    public static ChangeQuickRedirect redirectTarget;
    public PublishBottomComponent component;

    public BottomComponentRunnable(PublishBottomComponent component) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            // When the patch returns constructor code, that code finishes construction and the
            // assignment below never runs, so component stays null unless the patch sets it.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        // Key "2" belongs to this private body, separate from "1" for __run_stub and "3" for run,
        // so a patch can replace each layer on its own.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PublishBottomComponent.dispatchUpdatePublishButtonState(this.component);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP entry when interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BottomComponentRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ is declared to return RuntimeException so this line can use throw, but the
            // call itself always throws the original throwable.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so the cast never fails at run time and a checked exception can leave run()
        // even though run() declares none.
        throw (T) thrown;
    }
}
