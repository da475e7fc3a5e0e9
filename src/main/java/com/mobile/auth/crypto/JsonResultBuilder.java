/*
 * Wraps a result code and a message into a JSON string with the keys "result" and "msg". For
 * example, code 0 with message "ok" yields an object holding result 0 and msg "ok". If building
 * the object fails, the error is logged and an empty string is returned. If that logging step
 * itself throws, the shared exception processor receives the error and the method returns null.
 */
package com.mobile.auth.crypto;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.log.AuthLogger;

import org.json.JSONObject;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class JsonResultBuilder {
    private static final String TAG;
    // Hot-patch hook; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        TAG = "o";
    }

    public JsonResultBuilder() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * When the hook is set and the patch reports it supports this call, the patch's string is
     * returned and the JSON code below does not run.
     */
    public static String buildJson(int resultCode, String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{resultCode, message, int.class, String.class, String.class}, null, redirect, "2");
            if (result.isSupported) {
                return (String)result.result;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", resultCode);
            jsonObject.put("msg", message);
            String json = jsonObject.toString();
            return json;
        }
        catch (Throwable throwable) {
            // Callers can see three outcomes: the JSON text on success, "" when building fails,
            // and null only when the error logging itself throws.
            try {
                AuthLogger.error(TAG, "Json parse error", throwable);
                String empty = "";
                return empty;
            }
            catch (Throwable nested) {
                try {
                    ExceptionProcessor.processException(nested);
                    return null;
                }
                catch (Throwable innermost) {
                    ExceptionProcessor.processException(innermost);
                    return null;
                }
            }
        }
    }
}
