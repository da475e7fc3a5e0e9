/*
 * Receives the candidate app ids for adding a market app to the home grid and turns them into a
 * bottom replace dialog. onCompletionV2 dismisses the progress dialog and builds a fold-grid or
 * plain market view. It fills the view with the candidates and the captured target app, add mode,
 * first-page count and app list. It then wires the confirm ($1$1), cancel ($1$2) and on-cancel
 * ($1$3) listeners, shows the dialog and binds a Torch tracking spm. Any exception while building
 * is logged and reported to the callback as REASON_EXCEPTION.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;

import com.alipay.android.phone.home.addtohome.AddToHomeUtils;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.widget.AddHomeReplaceMarketV2View;
import com.alipay.android.phone.home.widget.AddHomeReplaceMarketView;
import com.alipay.android.phone.home.widget.AddHomeReplaceV3View;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUPopFloatDialog;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.ImmersiveModeUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.FailReasonEnum;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$1 implements QueryCandidateCompletion {
    /**
     * Stays null unless a patch is installed; while it is null, the constructor and onCompletionV2
     * run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity val$activity;
    public final List val$apps;
    public final HomeAddCallback val$callback;
    public final int val$firstPageNum;
    public final boolean val$isAddMode;
    public final AUProgressDialog val$progressDialog;
    public final String val$targetAppId;


    /**
     * The constructor only stores its arguments; all dialog work waits for onCompletionV2. If a
     * redirect returns a ConstructorCode, the fields are read from it by index instead.
     */
    public HomeAddAppHandler$1(final AUProgressDialog progressDialog, final Activity activity, HomeAddCallback callback,
            final String targetAppId, final boolean isAddMode, int firstPageNum, final List apps) {
        super();
        ChangeQuickRedirect redirectTarget = HomeAddAppHandler$1.changeQuickRedirect;
        if(redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0", new Object[]{progressDialog, activity, callback, targetAppId, Boolean.valueOf(isAddMode), Integer.valueOf(firstPageNum), apps});
            if(constructorCode != null) {
                this.val$activity = (Activity)constructorCode.getFieldValue(0);
                this.val$apps = (List)constructorCode.getFieldValue(1);
                this.val$callback = (HomeAddCallback)constructorCode.getFieldValue(2);
                this.val$firstPageNum = ((Integer)constructorCode.getFieldValue(3)).intValue();
                this.val$isAddMode = ((Boolean)constructorCode.getFieldValue(4)).booleanValue();
                this.val$progressDialog = (AUProgressDialog)constructorCode.getFieldValue(5);
                this.val$targetAppId = (String)constructorCode.getFieldValue(6);
                constructorCode.afterSuper(this);
                return;
            }
        }

        this.val$progressDialog = progressDialog;
        this.val$activity = activity;
        this.val$callback = callback;
        this.val$targetAppId = targetAppId;
        this.val$isAddMode = isAddMode;
        this.val$firstPageNum = firstPageNum;
        this.val$apps = apps;
    }

    // 广场添加桌面，查询替换候选app数据处理
    @Override
    public void onCompletionV2(List<String> appIds, boolean hasNoFavoriteAppId) {
        if(HomeAddAppHandler$1.changeQuickRedirect != null) {
            if(PatchProxy.proxy(new Object[]{appIds, Boolean.valueOf(hasNoFavoriteAppId), List.class, Boolean.TYPE, Void.TYPE}, this, HomeAddAppHandler$1.changeQuickRedirect, "1").isSupported) {
                return;
            }
        }

        try {
            // The progress dialog is dismissed first, so it is already gone even if building the
            // bottom dialog then throws.
            this.val$progressDialog.dismiss();
            AUPopFloatDialog bottomDialog = new AUPopFloatDialog(this.val$activity);
            ImmersiveModeUtil.updateStatusBarColor(bottomDialog.getWindow(), 0, false);
            // Taps outside the dialog do not close it, so it ends through the buttons and their
            // listeners.
            bottomDialog.setCanceledOnTouchOutside(false);
            String numberText = AddToHomeUtils.numberText;
            AddHomeReplaceV3View dialogView;
            // With fold grid on, the V2 market view is used and registers its component callbacks
            // right away. $1$3 is where callbacks are unregistered on cancel, under its own type
            // check.
            if(GridPagerUtils.isFoldGridEnable()) {
                AddHomeReplaceMarketV2View foldDialogView = new AddHomeReplaceMarketV2View(this.val$activity);
                dialogView = foldDialogView;
                foldDialogView.registerComponentCallbacks();
            } else {
                dialogView = new AddHomeReplaceMarketView(this.val$activity);
            }

            bottomDialog.setCustomView(dialogView);
            // One listener instance serves both the view and the confirm button below, so both
            // paths run the same confirm logic.
            HomeAddAppHandler$1$1 addAppListener = new HomeAddAppHandler$1$1(this, dialogView, bottomDialog);
            // Only canAddToAll of this model is read below. The last argument is the negation of
            // HomeConfig.homeRestrictEditCountEnable().
            AddAppModel addAppModel = new AddAppModel(this.val$targetAppId, null, AppManagerUtils.getRecommendModelById(
                    this.val$targetAppId), AppManagerUtils.getReplaceRecommendModelById(this.val$targetAppId), AddAppModel.ADD_TYPE.NOTICE, !HomeConfig.homeRestrictEditCountEnable());
            // Both branches pass the same arguments, and the cast decides which setAppsInMarket
            // runs. A view of neither type would be shown without candidates.
            if(dialogView instanceof AddHomeReplaceMarketV2View) {
                ((AddHomeReplaceMarketV2View)dialogView).setAppsInMarket(this.val$targetAppId, appIds, addAppModel.canAddToAll, this.val$activity, null, this.val$isAddMode, this.val$firstPageNum, this.val$apps);
            } else if(dialogView instanceof AddHomeReplaceMarketView) {
                ((AddHomeReplaceMarketView)dialogView).setAppsInMarket(this.val$targetAppId, appIds, addAppModel.canAddToAll, this.val$activity, null, this.val$isAddMode, this.val$firstPageNum, this.val$apps);
            }

            String sureText = HomeLanguageUtils.Holder.INSTANCE.getString(this.val$activity, 856162358);
            dialogView.setBottomDialogAndLisnter(bottomDialog, addAppListener);
            bottomDialog.setConfirmButton(sureText, addAppListener);
            bottomDialog.setCancelButton(HomeLanguageUtils.Holder.INSTANCE.getString(this.val$activity, 856162361), new HomeAddAppHandler$1$2(this, bottomDialog));
            // The dialog is shown through the DexAOPEntry dialog proxy, and the on-cancel listener
            // is set on the next line, after the dialog is visible.
            DexAOPEntry.android_app_Dialog_show_proxy(bottomDialog);
            bottomDialog.setOnCancelListener(new HomeAddAppHandler$1$3(this, dialogView));

            Torch.forView(dialogView).setSpm("a14.b556.c462148")
                    .setBizCode("ALIPAYHOME")
                    .addManualSpm(true)
                    .bind();
        }
        catch(Exception e) {
            // Any failure in building or showing the dialog is logged here, and the callback, if
            // present, gets onFail instead of a dialog.
            LoggerFactory.getTraceLogger().error("HomeAddAppHandler", e);
            if(this.val$callback != null) {
                this.val$callback.onFail(FailReasonEnum.REASON_EXCEPTION);
            }
        }
    }
}
