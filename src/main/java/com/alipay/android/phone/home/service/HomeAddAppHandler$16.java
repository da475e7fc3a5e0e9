/*
 * Positive-button listener of a notice dialog. It opens the home edit screen for the target app
 * through the scheme from ToolUtils.getJumpMarketSchemaInEdit, logs that jump, and then broadcasts
 * CODE_GO_EDIT for that app to the callback with no extra data.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;

import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$16 implements AUNoticeDialog.OnClickPositiveListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity val$activity;
    public final HomeAddCallback val$callback;
    public final String val$targetAppId;

    public HomeAddAppHandler$16(String str, Activity activity, HomeAddCallback homeAddCallback) {
        // A loaded hot patch may supply the field values instead
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str, activity, homeAddCallback});
            // Field indexes follow the declaration order: activity, callback, targetAppId.
            if (code != null) {
                this.val$activity = (Activity) code.getFieldValue(0);
                this.val$callback = (HomeAddCallback) code.getFieldValue(1);
                this.val$targetAppId = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.val$targetAppId = str;
        this.val$activity = activity;
        this.val$callback = homeAddCallback;
    }

    @Override // com.alipay.mobile.antui.dialog.AUNoticeDialog.OnClickPositiveListener
    public void onClick() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // With a supported patch, none of the jump, logging or broadcast below happens.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The jump is started before the log and the broadcast, so the callback learns of the edit
        // only after navigation has been requested.
        HomeAddAppHandler.jumpByScheme(ToolUtils.getJumpMarketSchemaInEdit(this.val$targetAppId));
        SpmLogUtil.appReplaceToEdit(this.val$targetAppId);
        HomeAddAppHandler.sendBroadCast(this.val$activity, this.val$callback, this.val$targetAppId, HomeAddAppHandler.CODE_GO_EDIT, null);
    }
}
