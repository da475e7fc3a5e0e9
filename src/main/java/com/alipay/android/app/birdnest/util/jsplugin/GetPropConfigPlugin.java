/*
 * Returns selected configuration values to a template as {"data":{...}}. execute reads a
 * "configKeys" array from params and fills each key it knows. rpcUrl comes from the gateway URL
 * setting, uuid is the MD5 hex digest that getMD5 makes from the user id written three times, and
 * did comes from device info. Unknown or empty keys are skipped. Calls other than GET_PROP return
 * "", and params that fail to parse return null.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.app.Application;
import android.text.TextUtils;

import com.alipay.android.app.template.JSPlugin;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.mobile.common.transport.utils.ReadSettingServerUrl;
import com.alipay.mobile.common.info.DeviceInfo;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.security.AuthService;

import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得config
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class GetPropConfigPlugin extends JSPlugin {

    /**
     * Returns null for null or empty input and when no MD5 digest is available; otherwise returns
     * 32 lowercase hex characters.
     */
    public static String getMD5(String str) {
        if (!TextUtils.isEmpty(str)) {
            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (Exception e) {
                FBLogger.e("GetPropConfigPlugin", "exception detail", e);
                return null;
            }

            // Each char is cast to a byte, keeping only its low 8 bits; for characters up to
            // U+00FF this matches their ISO-8859-1 bytes.
            char[] charArray = str.toCharArray();
            byte[] byteArray = new byte[charArray.length];

            for (int i = 0; i < charArray.length; i++) {
                byteArray[i] = (byte) charArray[i];
            }

            byte[] md5Bytes = messageDigest.digest(byteArray);

            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                // The mask turns a signed byte such as -1 into 255, so it prints as "ff" instead
                // of a negative hex string.
                int val = ((int) md5Bytes[i]) & 0xff;
                // Values below 16 get a leading zero, so 10 becomes "0a" and every byte takes
                // exactly two characters.
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        }
        return null;
    }

    @Override
    public Object execute(FromCall from, String method, String params) {
        if (from != FromCall.GET_PROP)
            return "";

        String result = null;
        try {
            JSONArray configKeys = new JSONObject(params).optJSONArray("configKeys");
            // A missing or empty array falls back to all three supported keys, so {} returns
            // rpcUrl, uuid and did together.
            if (configKeys == null || configKeys.length() == 0) {
                configKeys = new JSONArray();
                configKeys.put("rpcUrl");
                configKeys.put("uuid");
                configKeys.put("did");
            }

            JSONObject configs = new JSONObject();

            String configKey;
            for (int i = 0; i < configKeys.length(); ++i) {
                // Null entries give the null fallback and are skipped; non-string entries become
                // their text form and match no key.
                configKey = configKeys.optString(i, null);
                if (TextUtils.isEmpty(configKey))
                    continue;

                if ("rpcUrl".equals(configKey)) {
                    Application context = LauncherApplicationAgent.getInstance().getApplicationContext();
                    configs.put("rpcUrl", ReadSettingServerUrl.getInstance().getGWFURL(context));
                } else if ("uuid".equals(configKey)) {
                    AuthService authService = (AuthService) LauncherApplicationAgent.getInstance()
                            .getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());

                    // This inner catch means a missing service or user drops only uuid; the other
                    // requested keys are still returned.
                    try {
                        String userId = authService.getUserInfo().getUserId();
                        if (!TextUtils.isEmpty(userId)) {
                            // Example: user id "42" is hashed as the string "424242"; an empty id
                            // leaves uuid out.
                            configs.put("uuid", getMD5(userId + userId + userId));
                        }
                    } catch (Throwable e) {
                        FBLogger.e("GetPropConfigPlugin", e);
                    }
                } else if ("did".equals(configKey)) {
                    configs.put("did", DeviceInfo.getInstance().getmDid());
                }
            }

            JSONObject resultJson = new JSONObject();
            resultJson.put("data", configs);
            result = resultJson.toString();
        } catch (JSONException e) {
            FBLogger.e("GetPropConfigPlugin", "catch exception ", e);
        }

        return result;
    }
}
