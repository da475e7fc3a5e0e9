/*
 * Cancel listener that destroys the owning dialog: cancelling ends in a call to
 * FlexExtendedDialog.onDestroy. For this exact class, onCancel routes the call through
 * DexAOPEntry's OnCancelListener proxy. A subclass runs the private body directly. The public
 * __onCancel_stub does its own redirect check before reaching the same body.
 */
package com.alipay.mobile.alipassapp.alkb.flex;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "\u5361\u5305")
public class FlexExtendedDialog$3 implements DialogInterface.OnCancelListener,
        DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FlexExtendedDialog this$0;

    public FlexExtendedDialog$3(FlexExtendedDialog this$0) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (FlexExtendedDialog) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    private void __onCancel_stub_private(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each entry point passes its own id string to PatchProxy: "1" for the stub, "2" for this
        // body and "3" for onCancel.
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        // Cancelling calls the same onDestroy that FlexExtendedDialog$FrequentFinishedFunc$1 calls
        // when it runs.
        this.this$0.onDestroy();
    }

    @Override
    public void __onCancel_stub(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        __onCancel_stub_private(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(dialog, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            // Unlike the Runnable tasks in this package, no DexAOPCenter.sFlag bit is checked
            // here. The exact class always goes through the proxy, and only a subclass bypasses
            // it.
            if (getClass() != FlexExtendedDialog$3.class) {
                __onCancel_stub_private(dialog);
                return;
            }
            DexAOPEntry.android_content_DialogInterface_OnCancelListener_onCancel_proxy(FlexExtendedDialog$3.class, this, dialog);
        } catch (Throwable throwable) {
            // Any Throwable from the proxy or from onDestroy leaves onCancel unchanged, without
            // wrapping.
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable as it is, through an unchecked cast. It never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
