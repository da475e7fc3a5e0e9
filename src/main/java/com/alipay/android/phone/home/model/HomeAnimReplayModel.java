/*
 * Mutable holder for seven values: app, business, dynamic, event and memo identifiers, an error
 * code, and a string map of extra parameters. The object starts with every field null and is
 * filled only through its setters. No method validates a value or links one field to another. Each
 * getter and setter first consults the static hook with its own string key: 1 through 7 for the
 * getters and 8 through 14 for the setters. It returns the hook's result, or skips the write, when
 * the hook reports the call as supported.
 */
package com.alipay.android.phone.home.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAnimReplayModel {
    // Hot-patch hook; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect instantRedirect;
    private String appId;
    private String bizId;
    private String dynamicId;
    private String errorCode;
    private String eventId;
    private String memoId;
    /**
     * Kept by reference, not copied, so the map handed to setParams and the one getParams returns
     * are the same object.
     */
    private Map<String, String> params;

    /**
     * Assigns nothing on the unpatched path, leaving all seven fields null.
     */
    public HomeAnimReplayModel() {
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
        // Returns exactly what setAppId stored, including null or an empty string, with no
        // trimming or defaulting.
        return this.appId;
    }

    public String getBizId() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "2", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return this.bizId;
    }

    public String getDynamicId() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "3", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return this.dynamicId;
    }

    public String getErrorCode() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "4", String.class);
            if (proxyResult.isSupported) {
                // The cast expects the hook to hand back a String; a result of any other type
                // fails here with ClassCastException.
                return (String) proxyResult.result;
            }
        }
        return this.errorCode;
    }

    public String getEventId() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "5", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return this.eventId;
    }

    public String getMemoId() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "6", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return this.memoId;
    }

    public Map<String, String> getParams() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "7", Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        return this.params;
    }

    public void setAppId(String appId) {
        if (instantRedirect == null || !PatchProxy.proxy(appId, this, instantRedirect, "8", String.class, Void.TYPE).isSupported) {
            // A supported hook call suppresses this assignment, so the previous app id stays in
            // place.
            this.appId = appId;
        }
    }

    public void setBizId(String bizId) {
        if (instantRedirect == null || !PatchProxy.proxy(bizId, this, instantRedirect, "9", String.class, Void.TYPE).isSupported) {
            this.bizId = bizId;
        }
    }

    public void setDynamicId(String dynamicId) {
        if (instantRedirect == null || !PatchProxy.proxy(dynamicId, this, instantRedirect, "10", String.class, Void.TYPE).isSupported) {
            this.dynamicId = dynamicId;
        }
    }

    public void setErrorCode(String errorCode) {
        if (instantRedirect == null || !PatchProxy.proxy(errorCode, this, instantRedirect, "11", String.class, Void.TYPE).isSupported) {
            this.errorCode = errorCode;
        }
    }

    public void setEventId(String eventId) {
        if (instantRedirect == null || !PatchProxy.proxy(eventId, this, instantRedirect, "12", String.class, Void.TYPE).isSupported) {
            this.eventId = eventId;
        }
    }

    public void setMemoId(String memoId) {
        if (instantRedirect == null || !PatchProxy.proxy(memoId, this, instantRedirect, "13", String.class, Void.TYPE).isSupported) {
            this.memoId = memoId;
        }
    }

    public void setParams(Map<String, String> params) {
        if (instantRedirect == null || !PatchProxy.proxy(params, this, instantRedirect, "14", Map.class, Void.TYPE).isSupported) {
            // Later changes to the caller's map stay visible through getParams, because only the
            // reference is stored.
            this.params = params;
        }
    }
}
