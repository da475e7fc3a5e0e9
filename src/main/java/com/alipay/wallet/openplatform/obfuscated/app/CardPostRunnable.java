/*
 * Combines two jobs in one Runnable, and the constructor records which one in mode. Mode 0
 * authorizes an App and reports to an AuthorizeCallback. Mode 1 hands a JavaScript bridge action
 * to a service handler and sends the result back to the page. The untyped fields are shared:
 * context holds the App or the H5BridgeContext, and callback holds the AuthorizeCallback or the
 * H5Event. run() casts them back according to mode.
 */
package com.alipay.wallet.openplatform.obfuscated.app;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.service.ext.openplatform.ServiceHelper;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AbstractJsApiHandlerExt;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.framework.service.ext.openplatform.service.AuthorizeCallback;
import com.alipay.mobile.framework.service.ext.openplatform.service.JsApiHandler;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

public final class CardPostRunnable implements Runnable {
    public final int mode;
    public Object context;
    public Object callback;
    public String action;

    public CardPostRunnable(App app, AuthorizeCallback authorizeCallback, String authAction) {
        this.mode = 0;
        this.context = app;
        this.callback = authorizeCallback;
        this.action = authAction;
    }

    public CardPostRunnable(String action, H5Event event, H5BridgeContext bridgeContext) {
        this.mode = 1;
        this.action = action;
        this.callback = event;
        this.context = bridgeContext;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any non-zero mode takes the bridge path; only mode 0 goes to the authorization branches
        // below.
        if (this.mode != 0) {
            JSONObject result = new JSONObject();
            AppManageService appManageService = ServiceHelper.appManageService();
            JsApiHandler homeHandler = null;
            JsApiHandler appManagerHandler;
            // A missing service only logs and leaves its handler null, so the other handler can
            // still be tried.
            if (appManageService != null) {
                appManagerHandler = ServiceHelper.appManageService().getJsApiHandler();
            } else {
                LogCatLog.d("OpenplatFormJsPlugin", "appManagerService is null !");
                appManagerHandler = null;
            }
            if (ServiceHelper.openPlatformHomeService() != null) {
                homeHandler = ServiceHelper.openPlatformHomeService().getJsApiHandler();
            } else {
                LogCatLog.d("OpenplatFormJsPlugin", "openPlatformHomeService is null !");
            }
            LogCatLog.d("OpenplatFormJsPlugin", "appManager= " + appManagerHandler + " homeService= " + homeHandler);
            // The app-manager handler wins when both can handle the action; the home handler is
            // tried only otherwise, and if neither can, nothing is sent back to the page.
            if (appManagerHandler != null && appManagerHandler.canHandle(this.action)) {
                // Extended handlers send their own result, so returning here keeps the page from
                // getting a second reply.
                if (appManagerHandler instanceof AbstractJsApiHandlerExt) {
                    ((AbstractJsApiHandlerExt) appManagerHandler).processAndSendResult((H5Event) this.callback, (H5BridgeContext) this.context, result);
                    return;
                }
                // Plain handlers only fill result; this code logs it and sends it over the bridge
                // itself.
                appManagerHandler.process((H5Event) this.callback, result);
                LogCatLog.i("OpenplatFormJsPlugin", this.action + " execute result : " + result.toJSONString());
                ((H5BridgeContext) this.context).sendBridgeResult(result);
            } else if (homeHandler != null && homeHandler.canHandle(this.action)) {
                homeHandler.process((H5Event) this.callback, result);
                LogCatLog.i("OpenplatFormJsPlugin", this.action + " execute result : " + result.toJSONString());
                ((H5BridgeContext) this.context).sendBridgeResult(result);
            }
        } else if (ServiceHelper.authService().isLogin()) {
            try {
                UserInfo userInfo = ServiceHelper.authService().getUserInfo();
                if (userInfo != null) {
                    App.authWithUserId((App) this.context, (AuthorizeCallback) this.callback, userInfo.getUserId());
                } else {
                    ((AuthorizeCallback) this.callback).onAuthFailed();
                }
            } catch (Exception e) {
                LogCatLog.e("App--", "doAuth error", e);
                // The progress dialog is dismissed before failure is reported so it does not stay
                // on screen after the error.
                AlipayApplication.getInstance().getMicroApplicationContext().dismissProgressDialog();
                ((AuthorizeCallback) this.callback).onAuthFailed();
            }
        } else if (ServiceHelper.authService().auth()) {
            App app = (App) this.context;
            app.auth(this.action, (AuthorizeCallback) this.callback);
        }
    }
}
