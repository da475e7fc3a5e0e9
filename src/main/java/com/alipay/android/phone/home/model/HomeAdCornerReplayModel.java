/*
 * Mutable holder for five values: content, an error code, an object id, a widget id and a
 * string-to-string parameter map. Each value is read and written only through its paired getter
 * and setter. Nothing is set at construction, so every field is null until its setter runs. Each
 * accessor first asks the static hook. A supported result replaces the getter's return value or
 * suppresses the setter's write. The hook is keyed by a per-method string, running from 0 for the
 * constructor through 10 for the last setter.
 */
package com.alipay.android.phone.home.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAdCornerReplayModel {
    // Hot-patch hook; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect instantRedirect;
    private String content;
    private String errorCode;
    private String objectId;
    /**
     * Held by reference: the map passed to setParams is the same object getParams returns, so
     * edits made through either side are shared.
     */
    private Map<String, String> params;
    private String widgetId;

    /**
     * The unpatched path assigns nothing, so every field keeps its Java default of null.
     */
    public HomeAdCornerReplayModel() {
        if (instantRedirect != null) {
            ConstructorCode patch = PatchProxy.proxy(instantRedirect, "0");
            if (patch != null) {
                patch.afterSuper(this);
                return;
            }
        }
    }

    public String getContent() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return this.content;
    }

    public String getErrorCode() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "2", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // No default is substituted, so an unset error code comes back as null rather than an
        // empty string.
        return this.errorCode;
    }

    public String getObjectId() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "3", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return this.objectId;
    }

    public Map<String, String> getParams() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "4", Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        return this.params;
    }

    public String getWidgetId() {
        if (instantRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRedirect, "5", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return this.widgetId;
    }

    public void setContent(String content) {
        // When the hook supports this call, the assignment is skipped entirely and the field keeps
        // its previous value.
        if (instantRedirect == null || !PatchProxy.proxy(content, this, instantRedirect, "6", String.class, Void.TYPE).isSupported) {
            this.content = content;
        }
    }

    public void setErrorCode(String errorCode) {
        if (instantRedirect == null || !PatchProxy.proxy(errorCode, this, instantRedirect, "7", String.class, Void.TYPE).isSupported) {
            this.errorCode = errorCode;
        }
    }

    public void setObjectId(String objectId) {
        if (instantRedirect == null || !PatchProxy.proxy(objectId, this, instantRedirect, "8", String.class, Void.TYPE).isSupported) {
            this.objectId = objectId;
        }
    }

    public void setParams(Map<String, String> params) {
        if (instantRedirect == null || !PatchProxy.proxy(params, this, instantRedirect, "9", Map.class, Void.TYPE).isSupported) {
            this.params = params;
        }
    }

    public void setWidgetId(String widgetId) {
        if (instantRedirect == null || !PatchProxy.proxy(widgetId, this, instantRedirect, "10", String.class, Void.TYPE).isSupported) {
            this.widgetId = widgetId;
        }
    }
}
