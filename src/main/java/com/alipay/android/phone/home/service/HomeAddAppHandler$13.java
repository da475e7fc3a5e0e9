/*
 * Handles a click that cancels the bottom replace dialog. It releases the fold-grid view's
 * component callbacks when needed, dismisses the dialog and reports CODE_CANCEL through
 * HomeAddAppHandler.actionResult, then may record a tracking click. Its final fields are set once
 * in the constructor, from the arguments or from a patch's ConstructorCode, and every entry point
 * checks changeQuickRedirect before running the body.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;
import android.view.View;

import com.alipay.android.phone.home.addtohome.AddToHomeUtils;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.widget.AddHomeReplaceV3View;
import com.alipay.android.phone.home.widget.AddHomeReplaceV5View;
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
public class HomeAddAppHandler$13 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AddAppModel val$addAppModel;
    public final AUPopFloatDialog val$bottomDialog;
    public final HomeAddCallback val$callback;
    public final Activity val$context;
    public final AddHomeReplaceV3View val$dialogView;
    public final String val$editSource;

    /**
     * When PatchProxy returns a ConstructorCode, the fields come from it; a null code falls
     * through to storing each argument directly.
     */
    public HomeAddAppHandler$13(AddHomeReplaceV3View paramAddHomeReplaceV3View, AUPopFloatDialog paramAUPopFloatDialog,
            Activity paramActivity, HomeAddCallback paramHomeAddCallback, AddAppModel paramAddAppModel, String paramString) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{paramAddHomeReplaceV3View, paramAUPopFloatDialog, paramActivity, paramHomeAddCallback,
                            paramAddAppModel, paramString});
            if (code != null) {
                val$addAppModel = (AddAppModel) code.getFieldValue(0);
                val$bottomDialog = (AUPopFloatDialog) code.getFieldValue(1);
                val$callback = (HomeAddCallback) code.getFieldValue(2);
                val$context = (Activity) code.getFieldValue(3);
                val$dialogView = (AddHomeReplaceV3View) code.getFieldValue(4);
                val$editSource = (String) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        val$dialogView = paramAddHomeReplaceV3View;
        val$bottomDialog = paramAUPopFloatDialog;
        val$context = paramActivity;
        val$callback = paramHomeAddCallback;
        val$addAppModel = paramAddAppModel;
        val$editSource = paramString;
    }

    /**
     * The dialog is closed before the cancel result is reported, and tracking runs last, so a
     * throwing tracking call cannot leave the dialog open or skip the result.
     */
    private void __onClick_stub_private(View paramView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(paramView, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        String placeholderAppId = AddToHomeUtils.numberText;
        // Only an AddHomeReplaceV5View under an enabled fold grid has its component callbacks
        // unregistered; a plain AddHomeReplaceV3View is left alone.
        if (GridPagerUtils.isFoldGridEnable()) {
            AddHomeReplaceV3View replaceView = val$dialogView;
            if (replaceView instanceof AddHomeReplaceV5View) {
                ((AddHomeReplaceV5View) replaceView).unregisterComponentCallbacks();
            }
        }
        val$bottomDialog.dismiss();
        // The result carries CODE_CANCEL and passes null where the app list would go.
        HomeAddAppHandler.actionResult(val$context, val$callback, val$addAppModel,
                HomeAddAppHandler.CODE_CANCEL.intValue(), null);
        // Tracking fires only when homeChangeReplaceRecApp() is neither 1 nor 2 and the fold grid
        // is off; for example, a config of 0 with the fold grid off records the click.
        // HomeAddAppHandler.getSpmExtInfo builds the extra info from the model, the view and the
        // edit source.
        if (HomeConfig.homeChangeReplaceRecApp() != 1 && HomeConfig.homeChangeReplaceRecApp() != 2
                && !GridPagerUtils.isFoldGridEnable()) {
            SpmTracker.click(val$context, "a14.b3453.c40044.d80854", "ALIPAYHOME",
                    HomeAddAppHandler.getSpmExtInfo(val$addAppModel, val$dialogView, val$editSource));
        }
    }

    @Override
    public void __onClick_stub(View paramView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(paramView, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(paramView);
    }

    @Override
    public void onClick(View paramView) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(paramView, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            if (getClass() != HomeAddAppHandler$13.class) {
                __onClick_stub_private(paramView);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HomeAddAppHandler$13.class, this, paramView);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the given Throwable unchanged through an unchecked cast, so checked exceptions pass
     * without wrapping; it never returns, and the return type only lets callers write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
