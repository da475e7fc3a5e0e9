/*
 * Launches another app from a startapp scheme URL given in the action params. It requires
 * __scheme__ to begin with the startapp prefix, URL-decodes the query part, splits it into
 * key=value pairs and takes appId from them. It then merges those pairs, the action params and the
 * results' extraParams into a Bundle, in that order, so a later source overwrites an earlier one
 * on the same key. The launch goes through the micro application context with the current top
 * application's id as the source.
 */
package com.alipay.mobileaix.decisionlink.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

/**
 * 启动其他小程序
 *
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-mobileaix", Level = "container", Product = "MaiDecision")
public class StartAppAction implements INativeAction {
    /**
     * Static hook; when set and PatchProxy supports the call, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public StartAppAction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public boolean doAction(NativeActionParam nativeActionParam) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(nativeActionParam, this, redirect, "1", NativeActionParam.class,
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Logged before any validation so every invocation leaves a trace, including ones rejected
        // below.
        LoggerFactory.getTraceLogger().info("MobileAiX-StartAppAction", "StartAppAction -> doAction");

        if (nativeActionParam != null && nativeActionParam.isSuccess() && nativeActionParam.getResults() != null) {
            // extraParams is optional; when absent the last merge step is skipped.
            JSONObject extraParams = nativeActionParam.getResults().getJSONObject("extraParams");

            // The scheme and base params come from the action params, not from the results.
            JSONObject params = nativeActionParam.getActionParams();
            if (params == null) {
                LoggerFactory.getTraceLogger().error("MobileAiX-StartAppAction", "start app -> action don't have param");
                return false;
            }

            String schemeUrl = params.getString("__scheme__");
            // Only startapp schemes are accepted; anything else, including an empty value, rejects
            // the action.
            if (TextUtils.isEmpty(schemeUrl) || !schemeUrl.startsWith("alipays://platformapi/startapp?")) {
                LoggerFactory.getTraceLogger().error("MobileAiX-StartAppAction", "start app -> param don't have scheme");
                return false;
            }

            String paramsString = schemeUrl.substring("alipays://platformapi/startapp?".length());
            if (TextUtils.isEmpty(paramsString)) {
                LoggerFactory.getTraceLogger().error("MobileAiX-StartAppAction", "start app -> scheme invalid");
                return false;
            }

            try {
                // The whole query is decoded before splitting, so an encoded & or = inside a value
                // becomes a separator. UTF-8 is a charset every Java platform must support, and if
                // the exception ever arose the undecoded string would be used.
                paramsString = URLDecoder.decode(paramsString, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            StringBuilder appId = new StringBuilder();

            String[] segments = paramsString.split("&");
            JSONObject paramObj = new JSONObject();
            for (String segment : segments) {
                // Only segments with exactly two parts are kept: "a=b=c" splits into 3 and "k="
                // into 1 (split drops trailing empty strings), so both are dropped. On repeated
                // keys the last segment wins.
                String[] pair = segment.split("=");
                if (pair.length == 2) {
                    paramObj.put(pair[0], pair[1]);
                }
            }
            // The key is matched case-sensitively; without an appId pair the launch is refused.
            String appIdTemp = paramObj.getString("appId");
            if (TextUtils.isEmpty(appIdTemp)) {
                LoggerFactory.getTraceLogger().error("MobileAiX-StartAppAction", "start app -> appId invalid");
                return false;
            }
            appId.append(appIdTemp);

            Bundle b = new Bundle();
            for (Map.Entry<String, Object> entry : paramObj.entrySet()) {
                b.putString(entry.getKey(), entry.getValue().toString());
            }

            // Action params include __scheme__ itself, which is removed again below after the
            // merge.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                b.putString(entry.getKey(), entry.getValue().toString());
            }

            if (extraParams != null) {
                for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                    b.putString(entry.getKey(), entry.getValue().toString());
                }
            }
            // The original, undecoded scheme is passed along; __scheme__ and appId are removed
            // because the app id goes to startApp as its own argument.
            b.putString("ap_framework_scheme", schemeUrl);
            b.remove("__scheme__");
            b.remove("appId");

            LoggerFactory.getTraceLogger().info("MobileAiX-StartAppAction", "StartAppAction -> doAction: final params:" + b.toString());

            // The top application's id is passed to startApp as the source, ahead of the target
            // app id and the Bundle.
            String appIdURL = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopApplication().getAppId();
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(appIdURL, appId.toString(), b);
            return true;
        } else {
            LoggerFactory.getTraceLogger().info("MobileAiX-StartAppAction", "NativeActionParam invalid");
        }
        return false;
    }

    @Override
    public String getActionId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Fixed identifier returned for this action type.
        return "20220210143756322331";
    }
}
