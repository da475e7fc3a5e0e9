/*
 * Handles the cancel button of the bottom replace dialog. It cancels the dialog and then tells the
 * outer handler's callback onCancel, so no app is added. As with the confirm listener, onClick
 * goes through DexAOPEntry for this exact class, and every entry point yields to a PatchProxy
 * redirect when changeQuickRedirect is set.
 */
package com.alipay.android.phone.home.service;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$1$2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeAddAppHandler$1 this$0;
    public final AUPopFloatDialog val$bottomDialog;


    /**
     * When a redirect supplies a ConstructorCode, the fields come from it by index; otherwise the
     * outer handler and the dialog are stored as passed.
     */
    public HomeAddAppHandler$1$2(final HomeAddAppHandler$1 outer, AUPopFloatDialog bottomDialog) {
        super();
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if(redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{outer, bottomDialog});
            if(constructorCode != null) {
                this.this$0 = (HomeAddAppHandler$1)constructorCode.getFieldValue(0);
                this.val$bottomDialog = (AUPopFloatDialog)constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }

        this.this$0 = outer;
        this.val$bottomDialog = bottomDialog;
    }

    private void __onClick_stub_private(View view) {
        if(changeQuickRedirect != null) {
            // If the redirect reports the call as supported, the method ends here, so neither
            // cancel nor onCancel runs.
            if(PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
                return;
            }
        }

        // Dialog.cancel() fires the OnCancelListener, so HomeAddAppHandler$1$3 undoes the fold-grid
        // registration. The callback hears onCancel only after the dialog is gone.
        this.val$bottomDialog.cancel();
        // This assumes the callback captured by HomeAddAppHandler$1 is non-null, because it is
        // dereferenced here without a check.
        this.this$0.val$callback.onCancel();
    }

    @Override
    public void __onClick_stub(View view) {
        if(changeQuickRedirect != null) {
            if(PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, Void.TYPE).isSupported) {
                return;
            }
        }

        this.__onClick_stub_private(view);
    }

    @Override
    public void onClick(View view) {
        if(changeQuickRedirect != null) {
            if(PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, Void.TYPE).isSupported) {
                return;
            }
        }

        // Exact-class check: this class goes through the DexAOPEntry click proxy, while any
        // subclass calls the private body directly.
        if(!(this.getClass() != HomeAddAppHandler$1$2.class)) {
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HomeAddAppHandler$1$2.class, this, view);
        } else {
            this.__onClick_stub_private(view);
        }
    }
}
