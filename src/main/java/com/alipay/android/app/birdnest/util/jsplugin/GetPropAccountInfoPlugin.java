/*
 * Answers a template's property read with a JSON string describing the signed-in user, built from
 * the auth service's user info. execute hands any call other than GET_PROP to the base plugin.
 * Otherwise it fetches the auth service the first time and keeps it in a field. It then copies
 * certification, user id, real-name status, auto-login flag, login token and session id into one
 * JSON object. pluginName registers the plugin as "accountInfo".
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.text.TextUtils;

import com.alipay.android.app.json.JSONObject;
import com.alipay.android.app.template.JSPlugin;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

/**
 * 获取用户相关信息
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class GetPropAccountInfoPlugin extends JSPlugin {
    /**
     * Null until the first GET_PROP call; after that every call reuses the cached service.
     */
    AuthService authService;

    @Override
    public Object execute(FromCall from, String method, String params) {
        if (from != FromCall.GET_PROP)
            return super.execute(from, method, params);

        if (authService == null)
            authService = (AuthService) AlipayApplication.getInstance()
                    .getMicroApplicationContext().getExtServiceByInterface(AuthService.class.getName());

        JSONObject accountInfo = new JSONObject();
        UserInfo userInfo;
        try {
            userInfo = authService.getUserInfo();
            // TextUtils.equals accepts null, so a missing flag gives false instead of throwing;
            // only the exact string "Y" gives true.
            boolean isCertified = TextUtils.equals("Y", userInfo.getIsCertified());
            accountInfo.put("isCertified", isCertified);
            accountInfo.put("userId", userInfo.getUserId());

            JSONObject extResAttrs = new JSONObject();
            // Real-name status is written both here, nested under extResAttrs, and again at the
            // top level, so callers reading either shape get the same value.
            extResAttrs.put("realNameStatus", userInfo.getRealNamed());
            accountInfo.put("extResAttrs", extResAttrs);
            accountInfo.put("realNameStatus", userInfo.getRealNamed());
            accountInfo.put("autoLoginEnabled", userInfo.isAutoLogin());
            accountInfo.put("loginToken", userInfo.getLoginToken());
            accountInfo.put("sessionId", userInfo.getSessionId());
        } catch (Throwable e) {
            FBLogger.e(this.getClass().getName(), e);
        }

        return accountInfo.toJSONString();
    }

    @Override
    public String pluginName() {
        return "accountInfo";
    }
}
