/*
 * Turns an authorization result carried in an intent into a call on the listener registered under
 * request code 11101. handleAction fetches that listener and then reads an int result code. A code
 * of -1 with valid data is forwarded as a login through UIListenerManager, and 0 becomes onCancel.
 * Any other code, a null intent, or missing or invalid data becomes onError with code -6.
 * isAuthDataValid decides validity by parsing the response JSON in the bundle.
 */
package com.tencent.tauth.action;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.tencent.connect.common.UIListenerManager;
import com.tencent.open.log.SLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "unknown", Level = "product", Product = "默认业务")
public class AuthActionHandler implements ActionHandler {
    public static ChangeQuickRedirect quickRedirect;

    public AuthActionHandler() {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public void handleAction(Intent intent, Bundle bundle) {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent, bundle, Intent.class, Bundle.class, void.class}, this, patchRedirect, "2");
            if (proxy.isSupported) {
                return;
            }
        }
        // With no listener under this code, the result is only logged and dropped, since there is
        // no one to notify.
        IUiListener listener = UIListenerManager.getInstance().getListnerWithRequestCode(11101);
        if (listener == null) {
            SLog.e("AuthActionHandler", "handleActionAuth listener is null");
        } else if (intent == null) {
            SLog.e("AuthActionHandler", "handleActionAuth intent null");
            listener.onError(new UiError(-6, "无法解析回调数据：intent数据为空", "无法解析回调数据：intent数据为空"));
        } else {
            // Integer.MIN_VALUE is the default when the extra is absent; it matches neither -1 nor
            // 0, so it reaches the final error branch.
            int resultCode = intent.getIntExtra("key_auth_result_code", Integer.MIN_VALUE);
            SLog.i("AuthActionHandler", "handleActionAuth resultCode: " + resultCode);
            // -1 is the value of Activity.RESULT_OK.
            if (resultCode == -1) {
                Bundle data = intent.getBundleExtra("key_auth_result_data");
                if (data == null) {
                    SLog.e("AuthActionHandler", "handleActionAuth resultOk but data is null");
                    listener.onError(new UiError(-6, "无法解析回调数据：data为空", "无法解析回调数据：data为空"));
                } else if (!isAuthDataValid(data)) {
                    SLog.e("AuthActionHandler", "handleActionAuth resultOk but data is invalid");
                    listener.onError(new UiError(-6, "无法解析回调数据：data解析异常", "无法解析回调数据：data解析异常"));
                } else {
                    // A fresh intent tagged with key_action "action_login" carries only the data
                    // extras, so the manager receives just the auth payload and the login tag.
                    Intent bizIntent = new Intent();
                    bizIntent.putExtra("key_action", "action_login");
                    bizIntent.putExtras(data);
                    UIListenerManager.getInstance().handleDataToListener(bizIntent, listener);
                }
            } else if (resultCode == 0) {
                listener.onCancel();
            } else {
                // For example, a result code of 5 reports the message ending in "resultCode=5".
                listener.onError(new UiError(-6, "无法解析回调数据：resultCode=" + resultCode, "无法解析回调数据：resultCode=" + resultCode));
            }
        }
    }

    /**
     * Accepts the bundle when its key_response string is JSON with non-empty openid and
     * access_token. Failing that, it also accepts JSON with a non-empty proxy_code and a non-zero
     * proxy_expires_in. optString and optLong give "" and 0 for absent keys, so {"proxy_code":"x"}
     * alone is rejected. An empty or missing string, JSON that fails to parse, or a null bundle
     * (which throws inside the try) yields false.
     */
    public static boolean isAuthDataValid(Bundle data) {
        ChangeQuickRedirect patchRedirect = quickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(data, null, patchRedirect, "1", Bundle.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            String jsonStr = data.getString("key_response");
            if (TextUtils.isEmpty(jsonStr)) {
                return false;
            }
            JSONObject json = new JSONObject(jsonStr);
            String openId = json.optString("openid");
            String accessToken = json.optString("access_token");
            String proxyCode = json.optString("proxy_code");
            long expireTime = json.optLong("proxy_expires_in");
            if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken)) {
                SLog.i("AuthActionHandler", "--checkAuthJsonDataValid--openid and token not empty, setResult ACTIVITY_OK");
                return true;
            } else if (TextUtils.isEmpty(proxyCode) || !(expireTime != 0)) {
                SLog.w("AuthActionHandler", "--checkAuthJsonDataValid--openid or token is empty, setResult ACTIVITY_CANCEL");
                return false;
            } else {
                SLog.i("AuthActionHandler", "--checkAuthJsonDataValid--proxy_code and proxy_expires_in are valid");
                return true;
            }
        } catch (Exception e) {
            SLog.e("AuthActionHandler", "--checkAuthJsonDataValid--parse response failed");
            SLog.e("AuthActionHandler", "--checkAuthJsonDataValid--parse response exception", e);
            return false;
        }
    }
}
