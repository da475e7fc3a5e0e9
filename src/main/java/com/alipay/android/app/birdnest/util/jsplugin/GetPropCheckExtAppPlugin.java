/*
 * Tells a template whether another app's package is installed on the device. execute acts only on
 * GET_PROP: it parses params as JSON and passes the object to checkAppInstalled. That method looks
 * up "packagename" with H5Utils.getPackageInfo and answers {"installed":true} or
 * {"installed":false}. Other call kinds, a missing key and params that fail to parse all yield the
 * integer 0 instead of a string.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.content.pm.PackageInfo;

import com.alipay.android.app.template.JSPlugin;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebula.util.H5Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测app是否安装
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class GetPropCheckExtAppPlugin extends JSPlugin {
    private static final String TAG = "GetPropCheckExtAppPlugin";

    public static JSONObject checkAppInstalled(JSONObject params) {
        // Returning null here lets execute fall through to 0; a key that is present but empty is
        // still looked up.
        if (!params.has("packagename")) {
            return null;
        }
        String packagename = params.optString("packagename");
        PackageInfo info = H5Utils.getPackageInfo(LauncherApplicationAgent.getInstance().getApplicationContext(), packagename);
        JSONObject res = new JSONObject();
        try {
            // A non-null PackageInfo counts as installed.
            res.put("installed", null != info);
        } catch (JSONException e) {
            FBLogger.e(TAG, "catch exception ", e);
        }
        return res;
    }

    @Override
    public Object execute(FromCall from, String method, String params) {
        if (from == FromCall.GET_PROP) {
            try {
                JSONObject res = checkAppInstalled(new JSONObject(params));
                if (res != null) {
                    return res.toString();
                }
            } catch (JSONException e) {
                FBLogger.e(getClass().getName(), e);
            }
        }
        // This is an Integer, not a JSON string, so callers must handle both result types.
        return 0;
    }
}
