/*
 * Handles a click in the bottom add-to-home dialog: it reports a cancel result, tears the dialog
 * down and logs the click. The constructor stores the activity, callback, model, dialog view,
 * dialog and tracking map as final fields, and __onClick_stub_private reads all six of them.
 * onClick hands exact instances to DexAOPEntry's click proxy and runs the private body directly
 * for subclasses. __onClick_stub reaches the same body. Each entry point first lets PatchProxy
 * claim the call through instantRunRedirect and skips the body when it does.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;
import android.view.View;

import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.widget.AddHomeNotFullV4View;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$19 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect instantRunRedirect;
    public final Activity val$activity;
    public final AddAppModel val$addAppModel;
    public final AUPopFloatDialog val$bottomDialog;
    public final HomeAddCallback val$callback;
    public final View val$dialogView;
    public final Map val$extInfo;

    public HomeAddAppHandler$19(Activity activity, HomeAddCallback callback, AddAppModel addAppModel, View view, AUPopFloatDialog bottomDialog, Map extInfo) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        // Fields come from the ConstructorCode only when PatchProxy returns a non-null one;
        // otherwise the plain assignments below run, so each final field is set exactly once on
        // either path.
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity, callback, addAppModel, view, bottomDialog, extInfo});
            if (code != null) {
                val$activity = (Activity) code.getFieldValue(0);
                val$addAppModel = (AddAppModel) code.getFieldValue(1);
                val$bottomDialog = (AUPopFloatDialog) code.getFieldValue(2);
                val$callback = (HomeAddCallback) code.getFieldValue(3);
                val$dialogView = (View) code.getFieldValue(4);
                val$extInfo = (Map) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        val$activity = activity;
        val$callback = callback;
        val$addAppModel = addAppModel;
        val$dialogView = view;
        val$bottomDialog = bottomDialog;
        val$extInfo = extInfo;
    }

    private final void __onClick_stub_private(View v) {
        if (instantRunRedirect != null && PatchProxy.proxy(v, this, instantRunRedirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // CODE_CANCEL is reported with no app list before any teardown, so the callback has
        // already been told when the dialog is dismissed below.
        HomeAddAppHandler.actionResult(HomeAddAppHandler$19.this.val$activity, HomeAddAppHandler$19.this.val$callback, HomeAddAppHandler$19.this.val$addAppModel, HomeAddAppHandler.CODE_CANCEL.intValue(), null);
        // Component callbacks are unregistered only when the fold-grid switch is on and the view
        // is an AddHomeNotFullV4View; any other view goes straight to dismissal.
        if (GridPagerUtils.isFoldGridEnable() && (HomeAddAppHandler$19.this.val$dialogView instanceof AddHomeNotFullV4View)) {
            ((AddHomeNotFullV4View) HomeAddAppHandler$19.this.val$dialogView).unregisterComponentCallbacks();
        }
        // The click is logged only after the dialog is dismissed, and extInfo is passed through
        // unchanged.
        HomeAddAppHandler$19.this.val$bottomDialog.dismiss();
        SpmTracker.click(HomeAddAppHandler$19.this.val$activity, "a14.b3453.c40043.d80852", "ALIPAYHOME", HomeAddAppHandler$19.this.val$extInfo);
    }

    @Override
    public void __onClick_stub(View v) {
        // This is the inverse of the early-return guard used elsewhere: the private body runs
        // unless a redirect claims the call.
        if (instantRunRedirect == null || !PatchProxy.proxy(v, this, instantRunRedirect, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(v);
        }
    }

    @Override
    public void onClick(View v) {
        if (instantRunRedirect != null && PatchProxy.proxy(v, this, instantRunRedirect, "3", View.class, void.class).isSupported) {
            return;
        }
        // Subclasses bypass the AOP proxy.
        if (getClass() != HomeAddAppHandler$19.class) {
            __onClick_stub_private(v);
            return;
        }
        // Exact instances hand the click to DexAOPEntry's click proxy rather than running the body
        // here.
        DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HomeAddAppHandler$19.class, this, v);
    }
}
