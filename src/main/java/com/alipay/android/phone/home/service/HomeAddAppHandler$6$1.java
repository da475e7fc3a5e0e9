/*
 * Handles the two choices of the prompt that HomeAddAppHandler$6 shows when the user's app list
 * holds 68 or more entries. Both choices report CODE_REACH_UPPER_LIMIT through
 * HomeAddAppHandler.actionResult, using the activity, callback, model and app list read from the
 * outer runnable. onGoToEdit also opens the edit-page scheme for the target app.
 */
package com.alipay.android.phone.home.service;

import com.alipay.android.phone.home.util.AddToHomePromptUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$6$1 implements AddToHomePromptUtil.PromptCallBack {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Outer runnable; the activity, callback, model and app list are read through it at each
     * callback, not copied here.
     */
    public final HomeAddAppHandler$6 this$0;
    /**
     * Set from the outer model's targetAppId; used only to build the edit-page scheme.
     */
    public final String val$targetAppId;

    public HomeAddAppHandler$6$1(HomeAddAppHandler$6 outer, String targetAppId) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, targetAppId});
            if (code != null) {
                this.this$0 = (HomeAddAppHandler$6) code.getFieldValue(0);
                this.val$targetAppId = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = outer;
        this.val$targetAppId = targetAppId;
    }

    @Override
    public void onCancel() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            // Cancelling still reports the upper-limit code, so either choice gives the caller a
            // result.
            HomeAddAppHandler.actionResult(this.this$0.val$activity, this.this$0.val$callback, this.this$0.val$addAppModel, HomeAddAppHandler.CODE_REACH_UPPER_LIMIT.intValue(), this.this$0.val$myApps);
        }
    }

    @Override
    public void onGoToEdit() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // The result is reported before the jump, so the callback sees CODE_REACH_UPPER_LIMIT
            // even when the user goes on to edit.
            HomeAddAppHandler.actionResult(this.this$0.val$activity, this.this$0.val$callback, this.this$0.val$addAppModel, HomeAddAppHandler.CODE_REACH_UPPER_LIMIT.intValue(), this.this$0.val$myApps);
            // ToolUtils builds the scheme from the target id, and HomeAddAppHandler.jumpByScheme
            // opens it.
            HomeAddAppHandler.jumpByScheme(ToolUtils.getJumpMarketSchemaInEdit(this.val$targetAppId));
        }
    }
}
