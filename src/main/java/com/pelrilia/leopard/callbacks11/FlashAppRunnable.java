/*
 * Runnable with no state that triggers FlashAppPlugin.showAuthorPermissionToast when run. run
 * either hands itself to DexAOPEntry, when bit value 2 of DexAOPCenter.sFlag is set, or calls the
 * private body directly. __run_stub, from the DexAOP stub interface, also leads to that body.
 * Every method first lets an installed patch take over.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

public final class FlashAppRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set by the hot-patch framework when a patch replaces these methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlashAppRunnable() {
        ChangeQuickRedirect changeQuickRedirect = FlashAppRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Holds the real work; it is reached from run when the DexAOP bit is clear and from
     * __run_stub, each time after the caller's own patch check.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = FlashAppRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        FlashAppPlugin.showAuthorPermissionToast();
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = FlashAppRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = FlashAppRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // Routes through DexAOP when its Runnable hook is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppRunnable.class, this);
        } else {
            __run_stub_private();
        }
    }
}
