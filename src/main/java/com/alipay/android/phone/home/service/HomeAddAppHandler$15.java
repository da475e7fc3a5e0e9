/*
 * Handles the cancel tap on the add-or-replace bottom dialog. It dismisses the dialog, reports a
 * cancel result through HomeAddAppHandler.actionResult with no extra data, and then, under the
 * same config and fold-grid conditions as the confirm button, logs a click whose extra info is
 * built from the add model, the dialog view and the edit source. Like the other handlers, it
 * captures its values once in the constructor and lets the static patch hook take over the
 * constructor or any click method.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;
import android.view.View;

import com.alipay.android.phone.home.addtohome.AddToHomeUtils;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.widget.AddHomeReplaceV3View;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$15 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * While this is null, no patch applies and every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AddAppModel val$addAppModel;
    public final AUPopFloatDialog val$bottomDialog;
    public final HomeAddCallback val$callback;
    public final Activity val$context;
    public final AddHomeReplaceV3View val$dialogView;
    public final String val$editSource;
    public final boolean val$isShowToast;

    public HomeAddAppHandler$15(AUPopFloatDialog aUPopFloatDialog, boolean isShowToast, Activity activity, HomeAddCallback homeAddCallback, AddAppModel addAppModel, AddHomeReplaceV3View addHomeReplaceV3View, String str) {
        // A loaded hot patch may supply the field values instead
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Constructor patch id "0". The array follows the parameter order, while getFieldValue
            // indexes 0 to 6 follow the field declaration order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{aUPopFloatDialog, Boolean.valueOf(isShowToast), activity, homeAddCallback, addAppModel, addHomeReplaceV3View, str});
            if (code != null) {
                this.val$addAppModel = (AddAppModel) code.getFieldValue(0);
                this.val$bottomDialog = (AUPopFloatDialog) code.getFieldValue(1);
                this.val$callback = (HomeAddCallback) code.getFieldValue(2);
                this.val$context = (Activity) code.getFieldValue(3);
                this.val$dialogView = (AddHomeReplaceV3View) code.getFieldValue(4);
                this.val$editSource = (String) code.getFieldValue(5);
                this.val$isShowToast = (Boolean) code.getFieldValue(6);
                code.afterSuper(this);
                return;
            }
        }
        this.val$bottomDialog = aUPopFloatDialog;
        this.val$isShowToast = isShowToast;
        this.val$context = activity;
        this.val$callback = homeAddCallback;
        this.val$addAppModel = addAppModel;
        this.val$dialogView = addHomeReplaceV3View;
        this.val$editSource = str;
    }

    /**
     * There is no fast-click guard here, so each tap that gets this far dismisses the dialog and
     * reports a cancel again.
     */
    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The dialog is closed before the result is reported, so the callback sees the cancel with
        // the dialog already gone.
        this.val$bottomDialog.dismiss();
        // CODE_CANCEL is unboxed to an int for actionResult, and the final extra argument is null.
        HomeAddAppHandler.actionResult(this.val$isShowToast, this.val$context, this.val$callback, this.val$addAppModel, HomeAddAppHandler.CODE_CANCEL.intValue(), null);
        // Logging is skipped when the config value is 1 or 2, or when the fold grid is enabled.
        if (HomeConfig.homeChangeReplaceRecApp() != 1 && HomeConfig.homeChangeReplaceRecApp() != 2) {
            String numberText = AddToHomeUtils.numberText;
            if (!GridPagerUtils.isFoldGridEnable()) {
                // getSpmExtInfo is evaluated only when the click is actually logged.
                SpmTracker.click(this.val$context, "a14.b3453.c40044.d80854", "ALIPAYHOME", HomeAddAppHandler.getSpmExtInfo(this.val$addAppModel, this.val$dialogView, this.val$editSource));
            }
        }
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
            if (getClass() != HomeAddAppHandler$15.class) {
                __onClick_stub_private(v);
                return;
            }
            // Only instances of exactly this class are routed through DexAOPEntry. Subclasses run
            // the private body directly above.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HomeAddAppHandler$15.class, this, v);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
