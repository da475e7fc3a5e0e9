/*
 * Receives the outcome of the H5 auth URL query and turns it into either a toast or the start of
 * the H5 container app showing the auth page. Both entry points first offer the call to an
 * installed hot patch through changeQuickRedirect, and stop when the patch reports isSupported.
 * The page starts only when success is true, resultCode is 200 and pageRedirectionData is
 * non-empty. Any exception while handling a response is logged and ends in the generic toast.
 */
package com.evdetra.account.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.AlipayH5AuthInfoQueryResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebula.util.H5Utils;
import com.evdetra.account.manager.callback.QueryAuthUrlCallback;

/**
 * Handles the H5 auth query. On failure it shows a toast; otherwise it opens the returned
 * redirection data with a return_url appended.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserQueryAuthUrlCallback extends QueryAuthUrlCallback {
    /**
     * When this is null, the patch checks are skipped and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SmartAssistantUserQueryAuthUrlCallback(Activity activity) {
        super(activity);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The superclass is already built at this point; a patch that returns a
            // ConstructorCode finishes setup through afterSuper, and the default path has nothing
            // more to do.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public void onQueryFailed(final String errorMsg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The patch receives errorMsg with its type and the void return type, under method id "1".
        if (redirect != null && PatchProxy.proxy(errorMsg, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        // The raw error is only logged; the user sees the generic busy text, never errorMsg
        // itself.
        SmartAssistantUserLog.e("SmartAssistantUser", "startH5AlipayAuth onQueryFailed: " + errorMsg);
        showToast("人气太旺啦, 稍后再试试");
    }

    @Override
    public void onQueryResponse(final AlipayH5AuthInfoQueryResultPB resultPB) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(resultPB, this, redirect, "2", AlipayH5AuthInfoQueryResultPB.class, void.class).isSupported) {
            return;
        }
        try {
            // A null result is treated like a failed query.
            if (resultPB == null) {
                SmartAssistantUserLog.i("SmartAssistantUser", "startH5AlipayAuth onQueryResponse: result is null");
                showToast("人气太旺啦, 稍后再试试");
                return;
            }
            SmartAssistantUserLog.i("SmartAssistantUser", "startH5AlipayAuth onQueryResponse: result: " + resultPB.success + ", resultCode: " + resultPB.resultCode + ", resultMsg: " + resultPB.resultMsg);
            // Failure checks run in order: success flag, resultCode not 200, empty
            // pageRedirectionData. Each one prefers the server's resultMsg over the generic text.
            if (!resultPB.success) {
                String errorMsg;
                if (!TextUtils.isEmpty(resultPB.resultMsg)) {
                    errorMsg = resultPB.resultMsg;
                } else {
                    errorMsg = "人气太旺啦, 稍后再试试";
                }
                showToast(errorMsg);
            } else if (resultPB.resultCode.intValue() != 200) {
                String errorMsg2;
                if (!TextUtils.isEmpty(resultPB.resultMsg)) {
                    errorMsg2 = resultPB.resultMsg;
                } else {
                    errorMsg2 = "人气太旺啦, 稍后再试试";
                }
                showToast(errorMsg2);
            } else if (TextUtils.isEmpty(resultPB.pageRedirectionData)) {
                // This is the only failure branch that logs its reason before the toast.
                SmartAssistantUserLog.i("SmartAssistantUser", "startH5AlipayAuth onQueryResponse: pageRedirectionData is empty");
                String errorMsg3;
                if (!TextUtils.isEmpty(resultPB.resultMsg)) {
                    errorMsg3 = resultPB.resultMsg;
                } else {
                    errorMsg3 = "人气太旺啦, 稍后再试试";
                }
                showToast(errorMsg3);
            } else {
                // The '&' assumes pageRedirectionData already carries a query string. The
                // return_url value is pre-encoded and appended as is.
                String alipayAuthAppUrl = resultPB.pageRedirectionData + "&return_url=leopards%3A%2F%2Fplatformapi%2Fstartapp%3FappId%3D20000008%26oauth_scene%3Dauthweb";
                // Example: pageRedirectionData "p?a=1" is opened as "p?a=1&return_url=" followed
                // by the encoded value, passed under the url key.
                Bundle bundle = new Bundle();
                bundle.putString("url", alipayAuthAppUrl);
                bundle.putString("startMultApp", "YES");
                bundle.putBoolean("showOptionMenu", false);
                H5Utils.startApp(null, "20000067", bundle);
            }
        } catch (Exception e) {
            // Catching here stops an exception from reading the result or starting the app from
            // escaping the callback; the user still gets the generic toast.
            SmartAssistantUserLog.e("SmartAssistantUser", "startH5AlipayAuth onQueryResponse error: " + e.getMessage());
            showToast("人气太旺啦, 稍后再试试");
        }
    }
}
