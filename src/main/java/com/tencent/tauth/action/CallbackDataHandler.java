/*
 * Entry point for callback intents. handleCallbackData wraps doHandleIntentData so that any
 * exception is logged rather than thrown to the caller. doHandleIntentData takes the intent's data
 * URI, passes the text after the first '#' to p.a and uses the Bundle it returns. It then reads
 * the bundle's action value and hands the intent and bundle to whatever handler
 * ActionHandlerFactory gives for that action. A null intent, empty URI, null bundle, or missing or
 * unmatched action ends processing with at most a log line.
 */
package com.tencent.tauth.action;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.tencent.open.log.SLog;
import com.tencent.open.utils.p;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "unknown", Level = "product", Product = "默认业务")
public class CallbackDataHandler {
    public static ChangeQuickRedirect quickRedirect;

    public static void handleCallbackData(Intent intent) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(intent, null, redirect, "0", Intent.class, void.class).isSupported) {
            return;
        }
        try {
            doHandleIntentData(intent);
        } catch (Exception e) {
            SLog.e("CallbackDataHandler", "handleCallbackData exception: ", e);
        }
    }

    public static void doHandleIntentData(Intent intent) {
        Uri uri = null;
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(intent, null, redirect, "1", Intent.class, void.class).isSupported) {
            return;
        }
        SLog.i("CallbackDataHandler", "doHandleIntentData--start");
        if (intent == null) {
            SLog.w("CallbackDataHandler", "doHandleIntentData intent null");
            return;
        }
        try {
            // If getData throws, uri stays null and the invalid-uri check below returns.
            uri = intent.getData();
        } catch (Exception e) {
            SLog.e("CallbackDataHandler", "onCreate exception: ", e);
        }
        SLog.v("CallbackDataHandler", "doHandleIntentData uri: " + uri);
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            SLog.w("CallbackDataHandler", "doHandleIntentData uri invalid");
            return;
        }
        String dataWithScheme = uri.toString();
        Bundle bundle = p.a(dataWithScheme.substring(dataWithScheme.indexOf("#") + 1));
        if (bundle == null) {
            SLog.w("CallbackDataHandler", "doHandleIntentData bundle is null");
            return;
        }
        String action = bundle.getString("action");
        SLog.i("CallbackDataHandler", "doHandleIntentData action: " + action);
        if (action != null) {
            ActionHandler actionHandler = ActionHandlerFactory.getHandler(action);
            // A null handler means the action has no mapping, so the intent is ignored.
            if (actionHandler != null) {
                SLog.v("CallbackDataHandler", "doHandleIntentData: " + actionHandler);
                actionHandler.handleAction(intent, bundle);
            }
        }
    }
}
