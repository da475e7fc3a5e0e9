/*
 * Runnable that, when run, calls PublishTitleBarComponent.refreshStyle with the component it was
 * built with. Each entry point reads the static redirectTarget and skips its own body when the
 * patch proxy reports the call as supported. run() either passes itself to the AOP entry, when bit
 * value 2 of DexAOPCenter.sFlag is set, or calls the private body directly. The public __run_stub
 * also ends in that private body, so every unpatched path reaches refreshStyle.
 */
package com.pelrilia.leopard.publish.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.publish.component.PublishTitleBarComponent;

public final class TitleBarActionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set when a hot patch takes over methods of this class.
    public static ChangeQuickRedirect redirectTarget;
    public PublishTitleBarComponent component;

    public TitleBarActionRunnable(PublishTitleBarComponent component) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            // Non-null constructor code takes over construction, and component is then left
            // unassigned.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        // This private body uses key "2", separate from "1" for __run_stub and "3" for run.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PublishTitleBarComponent.refreshStyle(this.component);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        // This layer adds its own key "1" check before the shared private body.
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
                DexAOPEntry.java_lang_Runnable_run_proxy(TitleBarActionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ always throws. The throw keyword here only satisfies Java's rule that this
            // path must end.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to the erased T is unchecked, so the original throwable leaves run() as is.
        throw (T) thrown;
    }
}
