/*
 * Handles the confirm tap on the bottom replace dialog. It ignores rapid repeat taps, reads the
 * app currently chosen in the dialog view, hands that app's id to the outer handler's callback,
 * and then cancels the dialog. onClick and __onClick_stub both end in the same private body. Each
 * method and the constructor first give a PatchProxy redirect the chance to take over when
 * changeQuickRedirect is set.
 */
package com.alipay.android.phone.home.service;

import android.view.View;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.AddHomeReplaceV3View;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$1$1 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Stays null unless a patch is installed; while it is null, every method below runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeAddAppHandler$1 this$0;
    public final AUPopFloatDialog val$bottomDialog;
    public final AddHomeReplaceV3View val$dialogView;


    /**
     * When a redirect is set and returns a ConstructorCode, the three fields are filled from it by
     * index and the arguments are not stored; otherwise the arguments are stored as passed.
     */
    public HomeAddAppHandler$1$1(final HomeAddAppHandler$1 outer, final AddHomeReplaceV3View view, AUPopFloatDialog bottomDialog) {
        super();
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if(redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{outer, view, bottomDialog});
            if(constructorCode != null) {
                this.this$0 = (HomeAddAppHandler$1)constructorCode.getFieldValue(0);
                this.val$bottomDialog = (AUPopFloatDialog)constructorCode.getFieldValue(1);
                this.val$dialogView = (AddHomeReplaceV3View)constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }

        this.this$0 = outer;
        this.val$dialogView = view;
        this.val$bottomDialog = bottomDialog;
    }

    private void __onClick_stub_private(View view) {
        if(changeQuickRedirect != null) {
            // If the redirect reports the call as supported, the method returns here and neither
            // the callback nor cancel runs.
            if(PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, Void.TYPE).isSupported) {
                return;
            }
        }

        // Guards against a quick double tap reporting the same choice twice.
        if(ToolUtils.isFastClick()) {
            HomeLoggerUtils.info("HomeAddAppHandler", "showBottomReplaceV2Dialog fastClick return");
            return;
        }

        // getReplaceAppModel must return a non-null item here, because appId and appName are read
        // in the log line without a null check.
        HomeGridAppItem addApp = this.val$dialogView.getReplaceAppModel();
        HomeLoggerUtils.info("HomeAddAppHandler", "showBottomReplaceV2Dialog replaceClickListener needReplaceApp = " + addApp.appId + ", name = " + addApp.appName);

        // The callback takes a list even though only one app is chosen, so the single id is
        // wrapped, e.g. [appId].
        ArrayList<String> appList = new ArrayList<>();
        appList.add(addApp.appId);
        this.this$0.val$callback.onSuccess(appList);
        // Dismissal comes after onSuccess, so the callback runs while the dialog is still showing.
        // cancel() also runs HomeAddAppHandler$1$3, which undoes the fold-grid registration.
        this.val$bottomDialog.cancel();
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

        // This is true only when the object is exactly HomeAddAppHandler$1$1 and not a subclass;
        // in that case the DexAOPEntry proxy handles the click, otherwise the private body runs
        // directly.
        if(!(this.getClass() != HomeAddAppHandler$1$1.class)) {
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HomeAddAppHandler$1$1.class, this, view);
        } else {
            this.__onClick_stub_private(view);
        }
    }
}
