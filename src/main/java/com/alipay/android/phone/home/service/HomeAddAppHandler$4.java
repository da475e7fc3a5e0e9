/*
 * Handles the result of an add-to-home request for a suggested app and picks the next step. It
 * dismisses the progress dialog and reports a failure through HomeAddAppHandler.actionResult when
 * the result flag is false. Otherwise it works out how many slots the home area shows, adjusted
 * for fold grids. With that count it takes one of three paths. It opens the bottom replace dialog
 * straight away when desktop sort is on. It looks up a candidate to replace and continues in
 * HomeAddAppHandler$4$1 when the home area is full. Otherwise it adds the app through
 * addAppWhenNotFull.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;

import com.alipay.android.phone.home.addtohome.AddToHomeUtils;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity val$activity;
    public final AddAppModel val$addAppModel;
    public final HomeAddCallback val$callback;
    public final String val$eventId;
    public final boolean val$isShowToast;
    public final List val$myApps;
    public final AUProgressDialog val$progressDialog;
    /**
     * Outcome of the earlier add-to-home step. False ends the task once the dialog is dismissed.
     */
    public final boolean val$result;
    public final HRecommendAppV2Info val$mSugInfo;

    public HomeAddAppHandler$4(AUProgressDialog progressDialog, boolean result, AddAppModel addAppModel, Activity activity, HomeAddCallback callback, List myApps, HRecommendAppV2Info sugInfo, boolean isShowToast, String eventId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{progressDialog, Boolean.valueOf(result), addAppModel, activity, callback, myApps, sugInfo, Boolean.valueOf(isShowToast), eventId});
            if (code != null) {
                this.val$activity = (Activity) code.getFieldValue(0);
                this.val$addAppModel = (AddAppModel) code.getFieldValue(1);
                this.val$callback = (HomeAddCallback) code.getFieldValue(2);
                this.val$eventId = (String) code.getFieldValue(3);
                this.val$isShowToast = (Boolean) code.getFieldValue(4);
                this.val$mSugInfo = (HRecommendAppV2Info) code.getFieldValue(5);
                this.val$myApps = (List) code.getFieldValue(6);
                this.val$progressDialog = (AUProgressDialog) code.getFieldValue(7);
                this.val$result = (Boolean) code.getFieldValue(8);
                code.afterSuper(this);
                return;
            }
        }
        this.val$progressDialog = progressDialog;
        this.val$result = result;
        this.val$addAppModel = addAppModel;
        this.val$activity = activity;
        this.val$callback = callback;
        this.val$myApps = myApps;
        this.val$mSugInfo = sugInfo;
        this.val$isShowToast = isShowToast;
        this.val$eventId = eventId;
    }

    private void __run_stub_private() {
        try {
            boolean isAddMode;
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // Dismissed first, so the dialog closes on every path below, including the early
            // failure return.
            this.val$progressDialog.dismiss();
            HomeLoggerUtils.debug("HomeAddAppHandler", "addToHomeForAppSug, result: " + this.val$result);
            String targetAppId = this.val$addAppModel.targetAppId;
            if (!this.val$result) {
                // Failure path: reported with CODE_FAIL and the unchanged my-app list, and none of
                // the dialogs below are shown.
                HomeAddAppHandler.actionResult(this.val$activity, this.val$callback, this.val$addAppModel, HomeAddAppHandler.CODE_FAIL.intValue(), this.val$myApps);
                return;
            }
            LoggerFactory.getTraceLogger().debug("HomeAddAppHandler", "addToHomeForAppSug");
            // Starting slot count from the grid display model. The fold-grid rule next may lower
            // it.
            int homeDisplayCount = HomeRevisionUtils.getGridDisplayModel(this.val$activity).getmHomeDisplayCount();
            String numberText = AddToHomeUtils.numberText;
            // Add mode stays false unless three things hold: fold grids are enabled,
            // homeAddToHomeV2Rb returns false, and there are fewer apps than slots. Example: grid
            // width 4 gives a cap of 7. With 8 slots and 7 apps, the count drops to 7 and add mode
            // turns on. With 6 slots, the count stays 6 and add mode stays off.
            if (!GridPagerUtils.isFoldGridEnable() || HomeConfig.homeAddToHomeV2Rb() || this.val$myApps.size() >= homeDisplayCount) {
                isAddMode = false;
            } else {
                // on a fold grid the home area holds at most two rows minus one slot
                int maxCount = HomeRevisionUtils.getGridDisplayModel(this.val$activity).getmGridWidth() * 2 - 1;
                if (homeDisplayCount >= maxCount) {
                    homeDisplayCount = maxCount;
                    isAddMode = true;
                } else {
                    isAddMode = false;
                }
            }
            LoggerFactory.getTraceLogger().info("HomeAddAppHandler", "addToHomeForAppSug: homeDisplayCount = " + homeDisplayCount);
            // The apps that fit in the home area. With 10 apps and 7 slots, this is the first 7 as
            // a subList view backed by myApps. With 7 or fewer apps, it is a separate copy of the
            // whole list.
            List<String> homeApps = this.val$myApps.size() > homeDisplayCount ? this.val$myApps.subList(0, homeDisplayCount) : new ArrayList<>(this.val$myApps);
            int size = this.val$myApps.size();
            boolean desktopSort = this.val$mSugInfo != null && this.val$mSugInfo.isDesktopSort();
            // Continuing the example, 7 apps against a lowered count of 7 takes this replace path
            // with add mode on. A suggestion flagged for desktop sort takes it whatever the count.
            if (size >= homeDisplayCount || desktopSort) {
                LoggerFactory.getTraceLogger().debug("HomeAddAppHandler", "AddHomeWithReplaceDialog");
                AUProgressDialog progressDialog = new AUProgressDialog(this.val$activity);
                if (desktopSort) {
                    // Desktop sort skips the candidate lookup and passes null as the candidate
                    // list. The progress dialog just built is not shown on this path.
                    HomeAddAppHandler.showBottomReplaceV2Dialog(this.val$activity, this.val$addAppModel, null, homeApps, this.val$myApps, this.val$callback, "homeSuggest", this.val$isShowToast, this.val$eventId, this.val$mSugInfo, isAddMode);
                    return;
                }
                progressDialog.setMessage("");
                // Shown while getCandidateAppId runs. HomeAddAppHandler$4$1 receives this dialog
                // and dismisses it when the candidates arrive.
                DexAOPEntry.android_app_Dialog_show_proxy(progressDialog);
                HomeAddAppHandler.getCandidateAppId(this.val$addAppModel.targetAppId, homeApps, new HomeAddAppHandler$4$1(this, progressDialog, homeApps, isAddMode));
            } else if (size < homeDisplayCount) {
                // The home area has room, so the app is added without a dialog. The call passes
                // true and the homeSuggest tag twice as fixed arguments.
                HomeAddAppHandler.addAppWhenNotFull(this.val$activity, this.val$callback, this.val$myApps, this.val$addAppModel, this.val$isShowToast, true, "homeSuggest", "homeSuggest", this.val$eventId);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of DexAOPCenter.sFlag routes this exact class through DexAOPEntry's run proxy.
            // Subclasses, or a clear flag, run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAddAppHandler$4.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HomeAddAppHandler$4.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows the caught Throwable as is. The erased cast lets checked exceptions leave run()
     * without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
