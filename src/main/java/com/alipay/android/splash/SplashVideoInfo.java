/*
 * Holds one splash video's url, format and network requirement, and renders them as a JSON-style
 * string.
 */
package com.alipay.android.splash;

import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class SplashVideoInfo {
    public static final String NETWORK_WIFI = "wifi";
    public String url;
    public String format;
    public String network;

    public SplashVideoInfo(String url, String format, String network) {
        this.url = url;
        this.format = format;
        this.network = network;
    }

    @Override
    public String toString() {
        // Values are inserted as they are. A null url or format prints as null inside quotes,
        // while a null network prints as an empty string.
        return "{" +
                "\"url\":\""
                + url + '"' +
                ",\"format\":\""
                + format + '"' +
                ",\"network\":\""
                + (TextUtils.isEmpty(network) ? "" : network) + '"' +
                '}';
    }
}
