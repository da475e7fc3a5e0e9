/*
 * Handles a click in a bottom replace dialog that adds an app to the home grid. The body reads the
 * app the dialog view currently marks for replacement. A real pick goes through
 * HomeAddAppHandler.updateSavedApps and saveApps behind a progress dialog, and anything else falls
 * back to HomeAddAppHandler.addAppWhenNotFull. It then may record a tracking click, releases the
 * fold-grid view's component callbacks and dismisses the bottom dialog. All state sits in final
 * fields set once in the constructor, and onClick, __onClick_stub and the private body each check
 * changeQuickRedirect first.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.addtohome.AddToHomeUtils;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.AddHomeReplaceV3View;
import com.alipay.android.phone.home.widget.AddHomeReplaceV5View;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import java.util.HashMap;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$12 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The val$ fields are set once, from the constructor arguments or from a patch's
     * ConstructorCode, and are only read by the click body afterwards.
     */
    public final AddAppModel val$addAppModel;
    public final AUPopFloatDialog val$bottomDialog;
    public final HomeAddCallback val$callback;
    public final Activity val$context;
    public final AddHomeReplaceV3View val$dialogView;
    public final String val$editSource;
    public final boolean val$isAddMode;
    public final List val$myApps;

    /**
     * When PatchProxy returns no ConstructorCode, a null code falls through to the plain
     * assignments below, so each argument is stored in its matching field.
     */
    public HomeAddAppHandler$12(AddHomeReplaceV3View paramAddHomeReplaceV3View, List paramList, AddAppModel paramAddAppModel,
            boolean paramBoolean, Activity paramActivity, HomeAddCallback paramHomeAddCallback, String paramString,
            AUPopFloatDialog paramAUPopFloatDialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{paramAddHomeReplaceV3View, paramList, paramAddAppModel, Boolean.valueOf(paramBoolean),
                            paramActivity, paramHomeAddCallback, paramString, paramAUPopFloatDialog});
            if (code != null) {
                val$addAppModel = (AddAppModel) code.getFieldValue(0);
                val$bottomDialog = (AUPopFloatDialog) code.getFieldValue(1);
                val$callback = (HomeAddCallback) code.getFieldValue(2);
                val$context = (Activity) code.getFieldValue(3);
                val$dialogView = (AddHomeReplaceV3View) code.getFieldValue(4);
                val$editSource = (String) code.getFieldValue(5);
                val$isAddMode = (Boolean) code.getFieldValue(6);
                val$myApps = (List) code.getFieldValue(7);
                code.afterSuper(this);
                return;
            }
        }
        val$dialogView = paramAddHomeReplaceV3View;
        val$myApps = paramList;
        val$addAppModel = paramAddAppModel;
        val$isAddMode = paramBoolean;
        val$context = paramActivity;
        val$callback = paramHomeAddCallback;
        val$editSource = paramString;
        val$bottomDialog = paramAUPopFloatDialog;
    }

    /**
     * Shared click body, reached from both __onClick_stub and onClick; a supported patch with id
     * "2" replaces it entirely.
     */
    private void __onClick_stub_private(View paramView) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(paramView, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            // A tap that ToolUtils.isFastClick flags is logged and dropped, so it starts no save
            // and no add.
            if (ToolUtils.isFastClick()) {
                HomeLoggerUtils.info("HomeAddAppHandler", "showBottomReplaceV2DialogWithToast fastClick return");
                return;
            }
            // The pick may be null; both the branch below and the tracking step handle null.
            BaseGridItemModel localBaseGridItemModel = val$dialogView.getReplaceAppModel();
            String str1 = "";
            // A replacement runs only with a non-null model whose appId is non-empty and differs
            // from AddToHomeUtils.numberText; a null model, an empty appId or that placeholder
            // value all take the add-when-not-full path.
            if (localBaseGridItemModel != null && !TextUtils.isEmpty(localBaseGridItemModel.appId)
                    && !TextUtils.equals(localBaseGridItemModel.appId, AddToHomeUtils.numberText)) {
                // updateSavedApps gets the same list and model before saveApps receives them.
                HomeAddAppHandler.updateSavedApps(localBaseGridItemModel, val$myApps, val$addAppModel, val$isAddMode);
                // The progress dialog is shown before saveApps starts, and the
                // HomeAddAppHandler$12$1 callback receives the only reference this method keeps to
                // it.
                AUProgressDialog localAUProgressDialog3 = new AUProgressDialog(val$context);
                localAUProgressDialog3.setMessage("");
                DexAOPEntry.android_app_Dialog_show_proxy(localAUProgressDialog3);
                HomeAddAppHandler.saveApps(val$myApps, val$addAppModel, localBaseGridItemModel,
                        new HomeAddAppHandler$12$1(this, localAUProgressDialog3), val$editSource);
            } else {
                // On this path the trailing argument is an empty string.
                HomeAddAppHandler.addAppWhenNotFull(val$context, val$callback, val$myApps, val$addAppModel,
                        val$editSource, "");
            }
            // replacedAppid becomes "all" when the model is null or its appId is empty, and
            // otherwise the picked appId. For example, a pick with appId "X" gives replacedAppid
            // "X", and a placeholder pick from the fallback path is recorded as it stands.
            if (localBaseGridItemModel != null) {
                str1 = localBaseGridItemModel.appId;
            }
            HashMap<String, String> localHashMap = new HashMap<>();
            localHashMap.put("appid", val$addAppModel.targetAppId);
            if (TextUtils.isEmpty(str1)) {
                localHashMap.put("replacedAppid", "all");
            } else {
                localHashMap.put("replacedAppid", str1);
            }
            // editSource is added only when non-empty, so a null or "" source leaves the key out
            // of the map.
            if (!TextUtils.isEmpty(val$editSource)) {
                localHashMap.put("editSource", val$editSource);
            }
            // The click is tracked only when HomeConfig.homeChangeReplaceRecApp() returns neither
            // 1 nor 2 and the fold grid is off. For example, a config of 0 with the fold grid off
            // sends the event, and a config of 2 sends nothing.
            if (HomeConfig.homeChangeReplaceRecApp() != 1 && HomeConfig.homeChangeReplaceRecApp() != 2) {
                String placeholderAppId = AddToHomeUtils.numberText;
                if (!GridPagerUtils.isFoldGridEnable()) {
                    SpmTracker.click(val$context, "a14.b3453.c40044.d80853", "ALIPAYHOME", localHashMap);
                }
            }
            String placeholderAppId = AddToHomeUtils.numberText;
            // With the fold grid on and an AddHomeReplaceV5View in the dialog, its component
            // callbacks are unregistered before the dialog closes.
            if (GridPagerUtils.isFoldGridEnable()) {
                AddHomeReplaceV3View replaceView = val$dialogView;
                if (replaceView instanceof AddHomeReplaceV5View) {
                    ((AddHomeReplaceV5View) replaceView).unregisterComponentCallbacks();
                }
            }
            // Dismissal is the last step, so if any earlier call throws, the bottom dialog stays
            // open and the Throwable propagates through rethrow$.
            val$bottomDialog.dismiss();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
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
            if (getClass() != HomeAddAppHandler$12.class) {
                __onClick_stub_private(paramView);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HomeAddAppHandler$12.class, this, paramView);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Never returns normally. The unchecked cast to T lets any Throwable, checked ones included,
     * be thrown unchanged without being declared, and the RuntimeException return type lets
     * callers write throw rethrow$(...) to end the catch block.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
