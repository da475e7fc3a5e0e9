/*
 * JS plugin named "pay" that turns an INVOKE call's JSON arguments into a string of quoted
 * key=value pairs. It starts the phone cashier with that string and blocks until the cashier
 * callback reports back. Services are looked up on the first INVOKE and kept in fields for later
 * calls. The result is a JSON string holding either the callback's fields or, when anything
 * throws, success false and the exception message.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.os.ConditionVariable;
import android.text.TextUtils;

import com.alipay.android.app.json.JSONObject;
import com.alipay.android.app.template.JSPlugin;
import com.alipay.android.app.template.Tracker;
import com.alipay.android.app.template.service.DynamicTemplateService;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.phonecashier.PhoneCashierServcie;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;

import java.util.Iterator;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class InvokePayPlugin extends JSPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three services stay null until the first INVOKE, which looks each up from the micro
     * application context; later calls reuse them.
     */
    AuthService authService;
    PhoneCashierServcie cashierService;
    DynamicTemplateService templateService;

    public InvokePayPlugin() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public String pluginName() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "2", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "pay";
    }

    @Override
    public Object execute(FromCall fromCall, String str, String str2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromCall, str, str2, JSPlugin.FromCall.class,
                    String.class, String.class, Object.class}, this, redirect, "1");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Non-INVOKE calls are left to JSPlugin's default handling.
        if (fromCall != FromCall.INVOKE) {
            return super.execute(fromCall, str, str2);
        }
        if (this.cashierService == null) {
            this.cashierService = (PhoneCashierServcie) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(PhoneCashierServcie.class.getName());
        }
        if (this.authService == null) {
            this.authService = (AuthService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
        }
        if (this.templateService == null) {
            this.templateService = (DynamicTemplateService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(DynamicTemplateService.class.getName());
        }
        // Shared with the callback, which fills jSONObject and opens conditionVariable.
        ConditionVariable conditionVariable = new ConditionVariable();
        JSONObject jSONObject = new JSONObject();
        try {
            UserInfo userInfo = this.authService.getUserInfo();
            String extern_token = userInfo.getExtern_token();
            // An empty token is only reported through the tracker with the user id; the payment
            // still goes ahead with the empty value.
            if (TextUtils.isEmpty(extern_token)) {
                Tracker.exceptionPoint(this.templateService.getBirdNestEngine().getBatchLogTracer(), "birdnest_container_extren_token_empty_error", userInfo.getUserId());
            }
            JSONObject jSONObject2 = new JSONObject(str2);
            String string = jSONObject2.getString("suffix");
            StringBuilder stringBuilder = new StringBuilder();
            // A non-empty suffix is placed first, followed by "&", ahead of the token.
            if (!TextUtils.isEmpty(string)) {
                stringBuilder.append(string);
                stringBuilder.append("&");
            }
            // The token always follows, quoted, so the builder is non-empty from here on and every
            // later pair gets a leading "&".
            stringBuilder.append(String.format("extern_token=\"%s\"", new Object[]{extern_token}));
            // Every other argument becomes name="value", with tradeNo renamed trade_no and bizType
            // renamed biz_type. Example: {"suffix":"a=1","tradeNo":"T9","x":"y"} with token K
            // gives a=1&extern_token="K"&trade_no="T9"&x="y", the later pairs following keys()
            // order.
            Iterator keys = jSONObject2.keys();
            while (keys.hasNext()) {
                String valueOf = String.valueOf(keys.next());
                // suffix was already placed at the front, so it is skipped here.
                if (!TextUtils.equals(valueOf, "suffix")) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("&");
                    }
                    String string2 = jSONObject2.getString(valueOf);
                    if (TextUtils.equals(valueOf, "tradeNo")) {
                        valueOf = "trade_no";
                    } else if (TextUtils.equals(valueOf, "bizType")) {
                        valueOf = "biz_type";
                    }
                    stringBuilder.append(String.format("%s=\"%s\"", new Object[]{valueOf, string2}));
                }
            }
            // boot receives the callback that fills jSONObject; the wait below lasts until one of
            // the callback's three methods opens the variable.
            this.cashierService.boot(stringBuilder.toString(), new InvokePayPlugin$1(this, jSONObject, conditionVariable));
            // waits until the cashier reports a result
            conditionVariable.block();
        } catch (Throwable th) {
            // Any Throwable lands here, including a null service or user info and a JSON parse
            // error, and yields success false with the message as reason.
            FBLogger.e(getClass().getName(), th);
            jSONObject.put("success", Boolean.valueOf(false));
            jSONObject.put("reason", th.getMessage());
        }
        // If the throw came before boot, the callback never ran, so the returned object carries
        // only the two error keys.
        return jSONObject.toJSONString();
    }
}
