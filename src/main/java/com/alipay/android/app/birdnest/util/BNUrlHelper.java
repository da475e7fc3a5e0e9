/*
 * Parses URL strings into android.net.Uri objects and keeps each parsed result in a static map
 * keyed by the exact string, so repeat calls with the same text return the same Uri instance.
 */
package com.alipay.android.app.birdnest.util;

import android.net.Uri;
import android.text.TextUtils;

import com.alipay.birdnest.util.FBLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class BNUrlHelper {
    public static ChangeQuickRedirect redirectTarget;
    public static final String TAG = "BNUrlHelper";
    /**
     * Nothing is ever removed, so the map grows by one entry for each distinct non-empty URL
     * parsed, starting from capacity 5.
     */
    private static HashMap<String, Uri> uriCache = new HashMap<>(5);

    public BNUrlHelper() {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static Uri parseUrl(String url) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(url, null, redirectTarget, "2", String.class, Uri.class);
            if (proxyResult.isSupported) {
                return (Uri) proxyResult.result;
            }
        }
        Uri uriCacheCopy = null;
        // A null or empty url bypasses the cache and returns null.
        if (!TextUtils.isEmpty(url)) {
            uriCacheCopy = uriCache.get(url);
            if (uriCacheCopy == null) {
                try {
                    uriCacheCopy = Uri.parse(url);
                    uriCache.put(url, uriCacheCopy);
                } catch (Exception e) {
                    FBLogger.e(TAG, "parse url exception.", e);
                }
            }
        }
        return uriCacheCopy;
    }
}
