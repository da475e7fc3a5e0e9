/*
 * Handles the confirm tap on the bottom dialog shown when the home grid still has room. After a
 * fast-click check, it adds the app into free space with an empty event id. When the fold grid is
 * on and the view is an AddHomeNotFullV4View, it releases that view's component callbacks. It then
 * dismisses the dialog and logs a click using the extra info map supplied at construction. The
 * static patch hook can take over the constructor or any click method.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;
import android.view.View;

import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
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

import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$18 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity val$activity;
    public final AddAppModel val$addAppModel;
    public final AUPopFloatDialog val$bottomDialog;
    public final HomeAddCallback val$callback;
    /**
     * Typed as a plain View, so the cleanup below applies only when it is actually an
     * AddHomeNotFullV4View.
     */
    public final View val$dialogView;
    public final String val$editSource;
    public final Map val$extInfo;
    public final List val$myApps;

    public HomeAddAppHandler$18(Activity activity, HomeAddCallback homeAddCallback, List list, AddAppModel addAppModel, String str, View view, AUPopFloatDialog aUPopFloatDialog, Map map) {
        // A loaded hot patch may supply the field values instead
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Constructor patch id "0". The getFieldValue indexes 0 to 7 follow the field
            // declaration order, not the parameter order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{activity, homeAddCallback, list, addAppModel, str, view, aUPopFloatDialog, map});
            if (code != null) {
                this.val$activity = (Activity) code.getFieldValue(0);
                this.val$addAppModel = (AddAppModel) code.getFieldValue(1);
                this.val$bottomDialog = (AUPopFloatDialog) code.getFieldValue(2);
                this.val$callback = (HomeAddCallback) code.getFieldValue(3);
                this.val$dialogView = (View) code.getFieldValue(4);
                this.val$editSource = (String) code.getFieldValue(5);
                this.val$extInfo = (Map) code.getFieldValue(6);
                this.val$myApps = (List) code.getFieldValue(7);
                code.afterSuper(this);
                return;
            }
        }
        this.val$activity = activity;
        this.val$callback = homeAddCallback;
        this.val$myApps = list;
        this.val$addAppModel = addAppModel;
        this.val$editSource = str;
        this.val$dialogView = view;
        this.val$bottomDialog = aUPopFloatDialog;
        this.val$extInfo = map;
    }

    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // A rapid repeat tap returns before adding, cleanup or dismiss, leaving the dialog open.
        if (ToolUtils.isFastClick()) {
            HomeLoggerUtils.info("HomeAddAppHandler", "showAddHomeNotNullDialog fastClick return");
            return;
        }
        // The event id is passed as an empty string, while the replace dialog's confirm button
        // forwards its own event id.
        HomeAddAppHandler.addAppWhenNotFull(this.val$activity, this.val$callback, this.val$myApps, this.val$addAppModel, this.val$editSource, "");
        // Both conditions must hold. A V4 view with the fold grid off, or any other view type,
        // keeps its callbacks registered here.
        if (GridPagerUtils.isFoldGridEnable() && (this.val$dialogView instanceof AddHomeNotFullV4View)) {
            ((AddHomeNotFullV4View) this.val$dialogView).unregisterComponentCallbacks();
        }
        // The dismiss follows the add call and the cleanup, so it runs only if neither of them
        // throws.
        this.val$bottomDialog.dismiss();
        // Unlike the replace dialog's buttons, this click is logged with no config or fold-grid
        // condition, and the map passed in is used as-is.
        SpmTracker.click(this.val$activity, "a14.b3453.c40043.d80851", "ALIPAYHOME", this.val$extInfo);
    }

    @Override
    public void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Subclasses handle the click directly; this class goes through the AOP proxy
            if (getClass() != HomeAddAppHandler$18.class) {
                __onClick_stub_private(v);
                return;
            }
            // For this exact class, the click goes through DexAOPEntry. Subclasses take the direct
            // path above.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HomeAddAppHandler$18.class, this, v);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the caught throwable unchanged by way of an erased generic cast. It never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
