/*
 * Mutable holder for an app id, a creative id, an error code and a string parameter map, read and
 * written through plain getters and setters. The Keep annotation tells the Android build's code
 * shrinker not to remove or rename the class. Each accessor checks the static hook first, with
 * keys 1 to 4 for the getters and 5 to 8 for the setters. It falls back to the field when no hook
 * is set or the hook reports the call as unsupported.
 */
package com.alipay.android.phone.home.model;

import android.support.annotation.Keep;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
@Keep
public class HomeSCReplayModel {
    // Hot-patch hook; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect instantRedirect;
    private String appId;
    private String creativeId;
    private String errorCode;
    /**
     * Stored by reference, so the map given to setParams and the one returned by getParams are the
     * same object.
     */
    private Map<String, String> params;

    /**
     * Sets no fields on the unpatched path, so all four start as null.
     */
    public HomeSCReplayModel() {
        if (instantRedirect != null) {
            ConstructorCode patch = PatchProxy.proxy(instantRedirect, "0");
            if (patch != null) {
                patch.afterSuper(this);
                return;
            }
        }
    }

    public String getAppId() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return this.appId;
    }

    public String getCreativeId() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "2", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return this.creativeId;
    }

    public String getErrorCode() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "3", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return this.errorCode;
    }

    public Map<String, String> getParams() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "4", Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        // Returns null until setParams runs, because nothing creates an empty map by default.
        return this.params;
    }

    public void setAppId(String appId) {
        if (instantRedirect == null || !PatchProxy.proxy(appId, this, instantRedirect, "5", String.class, Void.TYPE).isSupported) {
            this.appId = appId;
        }
    }

    public void setCreativeId(String creativeId) {
        if (instantRedirect == null || !PatchProxy.proxy(creativeId, this, instantRedirect, "6", String.class, Void.TYPE).isSupported) {
            this.creativeId = creativeId;
        }
    }

    public void setErrorCode(String errorCode) {
        if (instantRedirect == null || !PatchProxy.proxy(errorCode, this, instantRedirect, "7", String.class, Void.TYPE).isSupported) {
            // When the hook supports this call, the write is skipped and the earlier error code
            // remains.
            this.errorCode = errorCode;
        }
    }

    public void setParams(Map<String, String> params) {
        if (instantRedirect == null || !PatchProxy.proxy(params, this, instantRedirect, "8", Map.class, Void.TYPE).isSupported) {
            this.params = params;
        }
    }
}
