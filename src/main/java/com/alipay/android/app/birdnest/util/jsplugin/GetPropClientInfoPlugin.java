/*
 * Builds a JSON object string of client facts for a template's property read. It holds the app
 * version, the patch release code when a log context exists, the umid token when the security SDK
 * returns a token result, the OS name and version, and the device IMEI. The text is assembled by
 * hand with String.format, so values go in unescaped. Each entry adds its own trailing separator
 * except device.id, which closes the braces. Calls other than GET_PROP return an empty string.
 */
package com.alipay.android.app.birdnest.util.jsplugin;

import android.os.Build;

import com.alipay.android.app.template.JSPlugin;
import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;
import com.alipay.birdnest.util.FBLogger;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.info.DeviceInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 获取客户端相关信息
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class GetPropClientInfoPlugin extends JSPlugin {
    @Override
    public Object execute(FromCall from, String method, String params) {
        if (from != FromCall.GET_PROP)
            return "";

        StringBuilder clientInfo = new StringBuilder();
        clientInfo.append("{");

        // Key and value are both quoted, so a null version becomes the text null inside quotes
        // rather than a JSON null.
        clientInfo.append(String.format("\"%s\":\"%s\"",
                "client.version", AppInfo.getInstance().getmProductVersion()));

        // The separator comes before the optional entries, so whichever entry follows stays
        // properly delimited.
        clientInfo.append(", ");
        if (LoggerFactory.getLogContext()!= null) {
            clientInfo.append(String.format("\"%s\":\"%s\"",
                "client.patch", LoggerFactory.getLogContext().getReleaseCode()));
            clientInfo.append(", ");
        }
        else FBLogger.e("GetPropClientInfoPlugin","fatal error, log context is null");

        APSecuritySdk mPhoneSecuritySDK = APSecuritySdk.getInstance(LauncherApplicationAgent
                .getInstance().getApplicationContext());
        APSecuritySdk.TokenResult tokenResult = mPhoneSecuritySDK
                .getTokenResult();
        // The token and its comma are added together, so leaving them out keeps the commas
        // balanced.
        if (tokenResult != null) {
            clientInfo.append(String.format("\"%s\":\"%s\"",
                    "umidToken", tokenResult.umidToken));
            clientInfo.append(",");
        }

        clientInfo.append(String.format("\"%s\":\"%s\"",
                "os.name", "Android")).append(",");

        clientInfo.append(String.format("\"%s\":\"%s\"",
                "os.version", Build.VERSION.RELEASE)).append(",");

        // This is the last entry, so no comma follows it before the closing brace.
        clientInfo.append(String.format("\"%s\":\"%s\"",
                "device.id", DeviceInfo.getInstance().getImei()));

        clientInfo.append("}");

        return clientInfo.toString();
    }
}
