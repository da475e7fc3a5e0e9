/*
 * Completion handler for HomeAddAppHandler.getCandidateAppId, created by HomeAddAppHandler$4 on
 * its replace path when desktop sort is off. It closes the progress dialog that $4 showed for the
 * lookup. It then opens the bottom replace dialog with the returned candidate list, the trimmed
 * home list, the full my-app list and the add-mode flag. Any Exception on that path is logged and
 * reported to the outer callback as REASON_EXCEPTION.
 */
package com.alipay.android.phone.home.service;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.FailReasonEnum;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$4$1 implements QueryCandidateCompletion {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Computed by the outer task from the fold-grid rules and fixed here, so the dialog sees the
     * value that held when the lookup started.
     */
    public final boolean val$finalIsAddMode;
    public final List val$homeApps;
    public final AUProgressDialog val$progressDialog;
    public final HomeAddAppHandler$4 this$0;

    public HomeAddAppHandler$4$1(HomeAddAppHandler$4 outer, AUProgressDialog progressDialog, List homeApps, boolean finalIsAddMode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, progressDialog, homeApps, Boolean.valueOf(finalIsAddMode)});
            if (code != null) {
                this.this$0 = (HomeAddAppHandler$4) code.getFieldValue(0);
                this.val$finalIsAddMode = (Boolean) code.getFieldValue(1);
                this.val$homeApps = (List) code.getFieldValue(2);
                this.val$progressDialog = (AUProgressDialog) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = outer;
        this.val$progressDialog = progressDialog;
        this.val$homeApps = homeApps;
        this.val$finalIsAddMode = finalIsAddMode;
    }

    @Override // com.alipay.android.phone.home.service.QueryCandidateCompletion
    public void onCompletionV2(List<String> list, boolean z) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The arguments and then their types, as passed to PatchProxy.proxy.
            Object[] args = new Object[5];
            args[0] = list;
            args[1] = z;
            args[2] = List.class;
            args[3] = boolean.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        try {
            // Dismissed before the handoff, so the dialog closes even when showBottomReplaceV2Dialog throws.
            this.val$progressDialog.dismiss();
            // Passes the candidates as the third argument, with the source tag homeSuggest. The
            // activity, model, my-app list, callback, toast flag, event id and suggestion info all
            // come from the outer task.
            HomeAddAppHandler.showBottomReplaceV2Dialog(this.this$0.val$activity, this.this$0.val$addAppModel, list, this.val$homeApps, this.this$0.val$myApps, this.this$0.val$callback, "homeSuggest", this.this$0.val$isShowToast, this.this$0.val$eventId, this.this$0.val$mSugInfo, this.val$finalIsAddMode);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("HomeAddAppHandler", e);
            // With a null callback, the failure is only logged.
            if (this.this$0.val$callback != null) {
                this.this$0.val$callback.onFail(FailReasonEnum.REASON_EXCEPTION);
            }
        }
    }
}
