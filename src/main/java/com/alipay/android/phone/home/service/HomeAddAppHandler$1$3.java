/*
 * Runs when the bottom replace dialog is cancelled, including the cancel() calls made by the
 * confirm and cancel listeners. It releases the component callbacks of the dialog view, but only
 * when fold grid is enabled at that moment and the view is an AddHomeReplaceV5View; in every other
 * case it does nothing. onCancel routes through DexAOPEntry for this exact class, and each entry
 * point yields to a PatchProxy redirect when changeQuickRedirect is set.
 */
package com.alipay.android.phone.home.service;

import android.content.DialogInterface;

import com.alipay.android.phone.home.addtohome.AddToHomeUtils;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.widget.AddHomeReplaceV3View;
import com.alipay.android.phone.home.widget.AddHomeReplaceV5View;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$1$3 implements DialogInterface.OnCancelListener, DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeAddAppHandler$1 this$0;
    public final AddHomeReplaceV3View val$dialogView;


    /**
     * When a redirect supplies a ConstructorCode, the fields come from it by index; otherwise the
     * outer handler and the dialog view are stored as passed.
     */
    public HomeAddAppHandler$1$3(final HomeAddAppHandler$1 outer, AddHomeReplaceV3View dialogView) {
        super();
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if(redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{outer, dialogView});
            if(constructorCode != null) {
                this.this$0 = (HomeAddAppHandler$1)constructorCode.getFieldValue(0);
                this.val$dialogView = (AddHomeReplaceV3View)constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }

        this.this$0 = outer;
        this.val$dialogView = dialogView;
    }

    private void __onCancel_stub_private(DialogInterface dialog) {
        if(changeQuickRedirect != null) {
            // If the redirect reports the call as supported, the cleanup below is skipped.
            if(PatchProxy.proxy(dialog, this, changeQuickRedirect, "2", DialogInterface.class, Void.TYPE).isSupported) {
                return;
            }
        }

        // A null view makes this listener a no-op.
        if(this.val$dialogView != null) {
            String numberText = AddToHomeUtils.numberText;
            // The fold-grid flag is read again at cancel time rather than taken from when the
            // dialog was built. The cast needs the view to be an AddHomeReplaceV5View, so any
            // other view type is left alone.
            if(GridPagerUtils.isFoldGridEnable() && this.val$dialogView instanceof AddHomeReplaceV5View) {
                ((AddHomeReplaceV5View)this.val$dialogView).unregisterComponentCallbacks();
            }
        }
    }

    @Override
    public void __onCancel_stub(DialogInterface dialog) {
        if(changeQuickRedirect != null) {
            if(PatchProxy.proxy(dialog, this, changeQuickRedirect, "1", DialogInterface.class, Void.TYPE).isSupported) {
                return;
            }
        }

        this.__onCancel_stub_private(dialog);
    }

    @Override  // android.content.DialogInterface$OnCancelListener
    public void onCancel(DialogInterface dialog) {
        if(changeQuickRedirect != null) {
            if(PatchProxy.proxy(dialog, this, changeQuickRedirect, "3", DialogInterface.class, Void.TYPE).isSupported) {
                return;
            }
        }

        // The DexAOPEntry cancel proxy is used only when the object is exactly this class; a
        // subclass runs the private body directly.
        if(!(this.getClass() != HomeAddAppHandler$1$3.class)) {
            DexAOPEntry.android_content_DialogInterface_OnCancelListener_onCancel_proxy(HomeAddAppHandler$1$3.class, this, dialog);
        } else {
            this.__onCancel_stub_private(dialog);
        }
    }
}
