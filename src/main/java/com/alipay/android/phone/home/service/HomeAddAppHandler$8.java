/*
 * Handles the result of a candidate query in the home add-app flow. The constructor keeps the
 * progress dialog, add request, activity, callback, both app lists, edit source and add mode. When
 * the query completes, onCompletionV2 closes the dialog and then either opens the edit page for
 * the target app or shows the bottom replace dialog with the returned candidates. Any exception on
 * that path is logged and reported to the callback as REASON_EXCEPTION.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;

import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.FailReasonEnum;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$8 implements QueryCandidateCompletion {
    /**
     * Shared hot-patch hook. When it is non-null, each method first offers its call to PatchProxy,
     * and a supported result replaces the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final Activity val$activity;
    public final AddAppModel val$addAppModel;
    public final HomeAddCallback val$callback;
    public final String val$editSource;
    public final List val$homeApps;
    public final boolean val$isAddMode;
    public final List val$myApps;
    public final AUProgressDialog val$progressDialog;

    public HomeAddAppHandler$8(AUProgressDialog aUProgressDialog, AddAppModel addAppModel, Activity activity, HomeAddCallback homeAddCallback, List list, List list2, String str, boolean z) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // The patch's ConstructorCode supplies all eight fields by index in alphabetical field
            // order, not parameter order. If it returns null, the plain assignments below run
            // instead.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{aUProgressDialog, addAppModel, activity, homeAddCallback, list, list2, str, Boolean.valueOf(z)});
            if (proxy != null) {
                this.val$activity = (Activity) proxy.getFieldValue(0);
                this.val$addAppModel = (AddAppModel) proxy.getFieldValue(1);
                this.val$callback = (HomeAddCallback) proxy.getFieldValue(2);
                this.val$editSource = (String) proxy.getFieldValue(3);
                this.val$homeApps = (List) proxy.getFieldValue(4);
                this.val$isAddMode = ((Boolean) proxy.getFieldValue(5)).booleanValue();
                this.val$myApps = (List) proxy.getFieldValue(6);
                this.val$progressDialog = (AUProgressDialog) proxy.getFieldValue(7);
                proxy.afterSuper(this);
                return;
            }
        }
        this.val$progressDialog = aUProgressDialog;
        this.val$addAppModel = addAppModel;
        this.val$activity = activity;
        this.val$callback = homeAddCallback;
        this.val$homeApps = list;
        this.val$myApps = list2;
        this.val$editSource = str;
        this.val$isAddMode = z;
    }

    @Override
    public void onCompletionV2(List<String> list, boolean z) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The body runs only when no patch is installed or the patch does not support method "1".
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{list, Boolean.valueOf(z), List.class, boolean.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            try {
                // Dismissing first closes the dialog on both branches, and it is already closed if
                // a later step throws into the catch.
                this.val$progressDialog.dismiss();
                // Only MARKET adds take access$1200, and only when the candidate list is empty or
                // z is false. Every other add type goes to showBottomReplaceV2DialogWithToast, even with an empty list.
                if (this.val$addAppModel.addType == AddAppModel.ADD_TYPE.MARKET && (ToolUtils.isListEmpty(list) || !z)) {
                    // Example: a MARKET add with candidates ["a","b"] and z true falls to the
                    // replace dialog, while the same add with z false opens the edit page for
                    // targetAppId.
                    HomeAddAppHandler.jumpEditPage(this.val$activity, this.val$callback, this.val$addAppModel.targetAppId);
                } else {
                    HomeAddAppHandler.showBottomReplaceV2DialogWithToast(this.val$activity, this.val$addAppModel, list, this.val$homeApps, this.val$myApps, this.val$callback, this.val$editSource, this.val$isAddMode);
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error("HomeAddAppHandler", e);
                // The callback may be null; in that case the failure is only logged.
                if (this.val$callback != null) {
                    this.val$callback.onFail(FailReasonEnum.REASON_EXCEPTION);
                }
            }
        }
    }
}
