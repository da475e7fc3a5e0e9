/*
 * Handles the confirm tap on a bottom dialog that adds an app to the home grid, optionally
 * replacing an app the user picked in the replace view. If no usable replacement is picked, the
 * app is added into free space. Otherwise the saved list is rearranged around the pick and saved
 * while a progress dialog is shown; that dialog is handed to the save callback. After either
 * branch it logs a click with the target and replaced app ids, then dismisses the bottom dialog.
 * All captured values are set once in the constructor and only read after that.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.addtohome.AddToHomeUtils;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.AddHomeReplaceV3View;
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
public class HomeAddAppHandler$14 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Shared patch hook for every instance. While it is null, each method runs its own body. When
     * it is set, any method returns early once PatchProxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AddAppModel val$addAppModel;
    public final AUPopFloatDialog val$bottomDialog;
    public final HomeAddCallback val$callback;
    public final Activity val$context;
    public final AddHomeReplaceV3View val$dialogView;
    public final String val$editSource;
    public final String val$eventId;
    public final boolean val$isAddMode;
    public final boolean val$isShowToast;
    public final HRecommendAppV2Info val$mSugInfo;
    public final List val$myApps;

    public HomeAddAppHandler$14(AddHomeReplaceV3View addHomeReplaceV3View, HRecommendAppV2Info hRecommendAppV2Info, List list, AddAppModel addAppModel, boolean isAddMode, Activity activity, boolean isShowToast, HomeAddCallback homeAddCallback, String str, String str2, AUPopFloatDialog aUPopFloatDialog) {
        // A loaded hot patch may supply the field values instead
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // "0" selects the constructor. The argument array follows the parameter order, but
            // getFieldValue indexes 0 to 10 follow the order in which the fields are declared
            // above.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{addHomeReplaceV3View, hRecommendAppV2Info, list, addAppModel, Boolean.valueOf(isAddMode), activity, Boolean.valueOf(isShowToast), homeAddCallback,
                    str, str2, aUPopFloatDialog});
            if (code != null) {
                this.val$addAppModel = (AddAppModel) code.getFieldValue(0);
                this.val$bottomDialog = (AUPopFloatDialog) code.getFieldValue(1);
                this.val$callback = (HomeAddCallback) code.getFieldValue(2);
                this.val$context = (Activity) code.getFieldValue(3);
                this.val$dialogView = (AddHomeReplaceV3View) code.getFieldValue(4);
                this.val$editSource = (String) code.getFieldValue(5);
                this.val$eventId = (String) code.getFieldValue(6);
                this.val$isAddMode = (Boolean) code.getFieldValue(7);
                this.val$isShowToast = (Boolean) code.getFieldValue(8);
                this.val$mSugInfo = (HRecommendAppV2Info) code.getFieldValue(9);
                this.val$myApps = (List) code.getFieldValue(10);
                // After the patch has supplied every field, afterSuper runs on this instance and
                // the plain assignments below are skipped.
                code.afterSuper(this);
                return;
            }
        }
        this.val$dialogView = addHomeReplaceV3View;
        this.val$mSugInfo = hRecommendAppV2Info;
        this.val$myApps = list;
        this.val$addAppModel = addAppModel;
        this.val$isAddMode = isAddMode;
        this.val$context = activity;
        this.val$isShowToast = isShowToast;
        this.val$callback = homeAddCallback;
        this.val$editSource = str;
        this.val$eventId = str2;
        this.val$bottomDialog = aUPopFloatDialog;
    }

    private void __onClick_stub_private(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            String str;
            // A rapid repeat tap returns here before anything is saved, logged or dismissed, so
            // the dialog stays open after the ignored tap.
            if (ToolUtils.isFastClick()) {
                HomeLoggerUtils.info("HomeAddAppHandler", "showBottomReplaceV2Dialog fastClick return");
                return;
            }
            BaseGridItemModel selReplaceAppModel = this.val$dialogView.getReplaceAppModel();
            // The pick counts as absent when it is null, has an empty id, or has an id equal to
            // AddToHomeUtils.numberText. In all three cases the app is added without replacing
            // anything.
            if (selReplaceAppModel == null || TextUtils.isEmpty(selReplaceAppModel.appId) || TextUtils.equals(selReplaceAppModel.appId, AddToHomeUtils.numberText)) {
                HomeAddAppHandler.addAppWhenNotFull(this.val$context, this.val$callback, this.val$myApps, this.val$addAppModel, this.val$editSource, this.val$eventId);
            } else {
                // The desktop-sort rearrangement runs only when suggestion info exists and reports
                // desktop sort. Otherwise updateSavedApps runs and also gets isAddMode.
                if (this.val$mSugInfo != null && this.val$mSugInfo.isDesktopSort()) {
                    HomeAddAppHandler.desktopSortSavedApps(selReplaceAppModel, this.val$myApps, this.val$addAppModel);
                } else {
                    HomeAddAppHandler.updateSavedApps(selReplaceAppModel, this.val$myApps, this.val$addAppModel, this.val$isAddMode);
                }
                // The progress dialog is created and shown before saveApps starts. It is then
                // passed, together with this handler, into the HomeAddAppHandler$14$1 callback.
                AUProgressDialog mProgressDialog = new AUProgressDialog(this.val$context);
                mProgressDialog.setMessage("");
                DexAOPEntry.android_app_Dialog_show_proxy(mProgressDialog);
                HomeAddAppHandler.saveApps(this.val$myApps, this.val$addAppModel, selReplaceAppModel, new HomeAddAppHandler$14$1(this, mProgressDialog), this.val$isShowToast, this.val$editSource, this.val$eventId);
            }
            // Example: with no pick, str becomes "" and replacedAppid is "all". With a pick whose
            // id is "abc", replacedAppid is "abc". A pick whose id equals numberText took the
            // no-replace branch above, but its id is still logged here rather than "all".
            HashMap<String, String> arg = new HashMap<>();
            arg.put("appid", this.val$addAppModel.targetAppId);
            if (selReplaceAppModel == null) {
                str = "";
            } else {
                str = selReplaceAppModel.appId;
            }
            if (TextUtils.isEmpty(str)) {
                arg.put("replacedAppid", "all");
            } else {
                arg.put("replacedAppid", str);
            }
            if (!TextUtils.isEmpty(this.val$editSource)) {
                arg.put("editSource", this.val$editSource);
            }
            // The click is logged only when the config value is neither 1 nor 2 and the fold grid
            // is off.
            if (HomeConfig.homeChangeReplaceRecApp() != 1 && HomeConfig.homeChangeReplaceRecApp() != 2) {
                String numberText = AddToHomeUtils.numberText;
                if (!GridPagerUtils.isFoldGridEnable()) {
                    SpmTracker.click(this.val$context, "a14.b3453.c40044.d80853", "ALIPAYHOME", arg);
                }
            }
            // The dismiss is reached on both branches, right after the save has been started,
            // without waiting for its callback.
            this.val$bottomDialog.dismiss();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Entry the AOP layer can call. It uses patch id "1" and then runs the shared private body.
     */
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
            if (getClass() != HomeAddAppHandler$14.class) {
                __onClick_stub_private(v);
                return;
            }
            // For this exact class, the click is handed to DexAOPEntry with the class, the
            // instance and the view, instead of running the body directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HomeAddAppHandler$14.class, this, v);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased, so the original throwable leaves as-is with no throws
     * clause needed. The RuntimeException return type only lets callers write "throw
     * sneakyThrow(...)"; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
