/*
 * Forwards a dialog's show event to LoadingStrDialog.onDialogShow and keeps no state of its own.
 * onShow passes the listener and the DialogInterface to DexAOPEntry. __onShow_stub, required by
 * the stub interface, reaches __onShow_stub_private, which makes the call. When the static
 * quickRedirect is set, PatchProxy may take over the constructor and each show method before its
 * body runs.
 */
package com.pelrilia.leopard.async;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.LoadingStrDialog;

public final class LoadingDialogShowListener implements DialogInterface.OnShowListener,
        DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub {
    public static ChangeQuickRedirect quickRedirect;

    public LoadingDialogShowListener() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // With no constructor arguments, this PatchProxy.proxy overload is given only the
            // redirect and the id.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                // The return here only skips the end of the constructor, since there are no fields
                // to set.
                return;
            }
        }
    }

    private final void __onShow_stub_private(DialogInterface di) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(di, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        LoadingStrDialog.onDialogShow(di);
    }

    @Override
    public final void __onShow_stub(DialogInterface di) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(di, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        __onShow_stub_private(di);
    }

    @Override
    public final void onShow(DialogInterface di) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            // The null check comes first, so PatchProxy is never called while no patch is
            // installed.
            if (redirect != null
                    && PatchProxy.proxy(di, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_content_DialogInterface_OnShowListener_onShow_proxy(LoadingDialogShowListener.class, this, di);
        } catch (Throwable undeclared$) {
            // rethrow$ passes the throwable on as it is, so checked exceptions escape onShow
            // without a throws clause.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
