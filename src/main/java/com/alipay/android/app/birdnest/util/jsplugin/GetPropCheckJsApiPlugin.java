/*
 * Reports whether a JS API name has a registered plugin for a given call kind. execute accepts
 * only GET_PROP. Its params carry "api" and a "method" of getProp, setProp or invoke, which picks
 * the FromCall used for the registry lookup. The answer is {"exist":true} or {"exist":false} from
 * JSPluginManager, or "-1" when the request cannot be resolved.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.app.template.JSPlugin;
import com.alipay.android.app.template.JSPluginManager;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS接口
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class GetPropCheckJsApiPlugin extends JSPlugin {
    /**
     * The context is stored because the registry lookup in execute is made against it.
     */
    public GetPropCheckJsApiPlugin(Context context) {
        super();
        setContext(context);
    }

    @Override
    public Object execute(FromCall from, String method, String params) {
        // This path returns the integer -1, while the unresolved path at the end returns the
        // string "-1".
        if (from != FromCall.GET_PROP)
            return -1;

        FromCall fromCall = FromCall.GET_PROP;
        String api = null;
        try {
            JSONObject paramsJson = new JSONObject(params);
            api = paramsJson.optString("api", null);
            String objectMethod = paramsJson.optString("method", null);
            // An absent method reads as null, which is not "getProp", so it falls to null like any
            // unknown value. For example, {"api":"x","method":"setProp"} gives SET_PROP, while
            // {"api":"x"} gives "-1".
            if (!"getProp".equals(objectMethod)) {
                if ("setProp".equals(objectMethod))
                    fromCall = FromCall.SET_PROP;
                else if ("invoke".equals(objectMethod))
                    fromCall = FromCall.INVOKE;
                else
                    fromCall = null;
            }
        } catch (JSONException e) {
            FBLogger.e("GetPropCheckJsApiPlugin", e);
            fromCall = null;
        }
        if (!TextUtils.isEmpty(api) && fromCall != null) {
            JSPlugin jsPlugin = JSPluginManager.getInstanse().getRegisteredPlugin(getContext(), fromCall, api, true);
            // The JSON is built by concatenation, so the boolean prints as the literal true or
            // false.
            String exist = "{\"exist\":" + (null != jsPlugin) + "}";
            return exist;
        }

        return "-1";
    }
}
