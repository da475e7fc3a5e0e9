/*
 * Carries a dialog and a view to HomeCreateEntryPanelDialog.onPanelStateLayout when run is called,
 * passing both in that order. Both are fixed at construction. run goes through DexAOPEntry when
 * bit 2 of DexAOPCenter.sFlag is set. Otherwise it calls __run_stub_private itself, bypassing
 * __run_stub.
 */
package com.pelrilia.leopard.chat.entry;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog;

public final class EntryPanelViewRunnable implements Runnable_run__stub, Runnable {

    // Hot-patch redirect; when a patch supports a call, the original body is skipped.
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeCreateEntryPanelDialog dialog;
    /**
     * This view is handed to onPanelStateLayout as its second argument; this class only stores it.
     */
    public View view;

    public EntryPanelViewRunnable(HomeCreateEntryPanelDialog dialog, View view) {
        if (changeQuickRedirect != null) {
            // The patch receives both constructor arguments in order, dialog first and then view.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{dialog, view});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
        this.view = view;
    }

    private final void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            HomeCreateEntryPanelDialog.onPanelStateLayout(this.dialog, this.view);
        }
    }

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
                    DexAOPEntry.java_lang_Runnable_run_proxy(EntryPanelViewRunnable.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // A Throwable from either path leaves run with its type unchanged.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
