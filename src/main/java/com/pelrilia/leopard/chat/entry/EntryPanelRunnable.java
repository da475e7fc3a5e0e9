/*
 * Packages a call to HomeCreateEntryPanelDialog.onPanelHeightApplied for one dialog as a Runnable.
 * run either hands itself to DexAOPEntry or, when interception is off, calls __run_stub_private
 * directly. The direct path skips __run_stub and its patch check.
 */
package com.pelrilia.leopard.chat.entry;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog;

public final class EntryPanelRunnable implements Runnable_run__stub, Runnable {

    // Hot-patch redirect; when a patch supports a call, the original body is skipped.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This dialog is the sole argument passed to onPanelHeightApplied, and it is null if a patched
     * constructor left it unset.
     */
    public HomeCreateEntryPanelDialog dialog;

    public EntryPanelRunnable(HomeCreateEntryPanelDialog dialog) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{dialog});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            HomeCreateEntryPanelDialog.onPanelHeightApplied(this.dialog);
        }
    }

    /**
     * __run_stub is the stub interface's entry point. It adds patch check "1" before running the
     * same private body.
     */
    @Override
    public final void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                // Route through the AOP entry when runnable interception is enabled.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(EntryPanelRunnable.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
