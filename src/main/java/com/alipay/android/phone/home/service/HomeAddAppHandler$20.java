/*
 * Forwards a dialog cancel to the stored HomeAddCallback's onCancel. onCancel sends exact
 * instances through DexAOPEntry's cancel proxy and runs __onCancel_stub_private directly for
 * subclasses. __onCancel_stub reaches the same body. Each path first lets PatchProxy claim the
 * call through instantRunRedirect.
 */
package com.alipay.android.phone.home.service;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$20 implements DialogInterface.OnCancelListener,
        DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub {
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * This field must be non-null by the time the dialog is canceled, because the body calls
     * onCancel on it without a check.
     */
    public final HomeAddCallback val$callback;

    public HomeAddAppHandler$20(HomeAddCallback homeAddCallback) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeAddCallback});
            if (code != null) {
                val$callback = (HomeAddCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        val$callback = homeAddCallback;
    }

    private final void __onCancel_stub_private(DialogInterface dialog) {
        if (instantRunRedirect != null && PatchProxy.proxy(dialog, this, instantRunRedirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        // Only onCancel is reported here, with no result code or app list.
        HomeAddAppHandler$20.this.val$callback.onCancel();
    }

    @Override
    public void __onCancel_stub(DialogInterface dialog) {
        // The body runs unless a redirect claims the call; this is the inverse of the early-return
        // guard in onCancel.
        if (instantRunRedirect == null || !PatchProxy.proxy(dialog, this, instantRunRedirect, "1", DialogInterface.class, void.class).isSupported) {
            __onCancel_stub_private(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (instantRunRedirect != null && PatchProxy.proxy(dialog, this, instantRunRedirect, "3", DialogInterface.class, void.class).isSupported) {
            return;
        }
        // Subclasses bypass the AOP proxy.
        if (getClass() != HomeAddAppHandler$20.class) {
            __onCancel_stub_private(dialog);
            return;
        }
        // The class, this instance and the dialog are passed so the proxy can dispatch the cancel
        // for this exact type.
        DexAOPEntry.android_content_DialogInterface_OnCancelListener_onCancel_proxy(HomeAddAppHandler$20.class, this, dialog);
    }
}
