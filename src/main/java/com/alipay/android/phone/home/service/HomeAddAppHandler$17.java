/*
 * Negative-button listener of the same kind of notice dialog. It logs that the user declined to go
 * to edit for the target app and broadcasts CODE_CANCEL for that app to the callback, with no
 * navigation and no extra data.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;

import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$17 implements AUNoticeDialog.OnClickNegativeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity val$activity;
    public final HomeAddCallback val$callback;
    public final String val$targetAppId;

    public HomeAddAppHandler$17(String str, Activity activity, HomeAddCallback homeAddCallback) {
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

    @Override // com.alipay.mobile.antui.dialog.AUNoticeDialog.OnClickNegativeListener
    public void onClick() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch replaces both the log and the cancel broadcast.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        SpmLogUtil.appReplaceToEditCancel(this.val$targetAppId);
        // CODE_CANCEL is passed as-is here, while the cancel button of the replace dialog unboxes
        // it for actionResult.
        HomeAddAppHandler.sendBroadCast(this.val$activity, this.val$callback, this.val$targetAppId, HomeAddAppHandler.CODE_CANCEL, null);
    }
}
