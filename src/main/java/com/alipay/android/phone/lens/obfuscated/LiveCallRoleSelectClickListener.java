/*
 * Click handler that routes a click to one of four static handlers on LiveCallRoleSelectDialog,
 * chosen by mode. Each handler receives the stored dialog and the clicked view. onClick runs its
 * redirect check and then always passes the click to DexAOPEntry's OnClickListener proxy;
 * __onClick_stub and the private body perform the routing.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog;

public final class LiveCallRoleSelectClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final LiveCallRoleSelectDialog dialog;

    public LiveCallRoleSelectClickListener(LiveCallRoleSelectDialog dialog, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // In the redirect path, mode and dialog come from the ConstructorCode at indexes 0 and
            // 1.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.dialog = (LiveCallRoleSelectDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.dialog = dialog;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Mode mapping: 0 goes to onBackClick, 1 to onExitClick, 2 to onCreateRoleClick, and any
        // other value, such as 3 or -1, to onConfirmClick.
        if (this.mode == 0) {
            LiveCallRoleSelectDialog.onBackClick(this.dialog, view);
        } else if (this.mode != 1) {
            if (this.mode != 2) {
                LiveCallRoleSelectDialog.onConfirmClick(this.dialog, view);
            } else {
                LiveCallRoleSelectDialog.onCreateRoleClick(this.dialog, view);
            }
        } else {
            LiveCallRoleSelectDialog.onExitClick(this.dialog, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // There is no DexAOPCenter.sFlag check here, so every click that passes the redirect
            // goes through the proxy.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(LiveCallRoleSelectClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged, including checked ones, through an unchecked generic cast.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
