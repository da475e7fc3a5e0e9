/*
 * A stateless Runnable whose body calls the static ShareBackComponent.showInputPanelBackground.
 * run is the entry point: it offers the call to a patch, then either hands itself to the DexAOP
 * runnable proxy or calls __run_stub_private directly; __run_stub reaches the same body after its
 * own patch check. Holding no fields, all instances behave the same.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ShareBackComponent;

public final class ShareBackClearRunnable implements Runnable_run__stub, Runnable {
    /**
     * Shared by all instances; null means no patch is consulted anywhere in this class.
     */
    public static ChangeQuickRedirect redirectTarget;

    public ShareBackClearRunnable() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // An installed hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        // This check lets a patch replace the static call while run and __run_stub still execute.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ShareBackComponent.showInputPanelBackground();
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
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when runnable interception is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ShareBackClearRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
