/*
 * Holds launch flags and a trace id as a mutable bean whose accessors each first offer the call to
 * PatchProxy when the static patchRedirect is set. A getter returns the proxy's result when
 * isSupported is true, and otherwise returns its field. A setter skips its assignment when the
 * proxy reports isSupported. With patchRedirect null, every accessor reads or writes its field
 * directly, and since the constructor assigns nothing, the flags start false and traceId starts
 * null.
 */
package com.alipay.android.scheme.launch.model;

import android.support.annotation.Keep;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
@Keep
public class SchemeBizLogParam {
    /**
     * Static, so it is shared by every instance; while it is null, no method calls PatchProxy.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 是否冷启动
     */
    private boolean isColdStartup;

    private boolean isFromScheme;
    /**
     * 是否展示了登陆(认证)
     */
    private boolean showLoginAndGesture;

    private String traceId;


    /**
     * When PatchProxy returns a ConstructorCode, afterSuper(this) runs it and the constructor
     * returns at once; a null result leaves the default field values.
     */
    public SchemeBizLogParam() {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    public String getTraceId() {
        if (patchRedirect != null) {
            // Each accessor passes its own index string, here "1"; when isSupported is true, the
            // cast needs the proxy result to be a String or null, or a ClassCastException follows.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "1", String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        return traceId;
    }

    public boolean isColdStartup() {
        if (patchRedirect != null) {
            // The result is unboxed, so a proxy that handles this call must supply a non-null
            // Boolean, or a NullPointerException follows.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "2", Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return isColdStartup;
    }

    public boolean isFromScheme() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "3", Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return isFromScheme;
    }

    public boolean isShowLoginAndGesture() {
        if (patchRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, patchRedirect, "4", Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return showLoginAndGesture;
    }


    public void setColdStartup(boolean coldStartup) {
        // The || short-circuits, so PatchProxy is called only when patchRedirect is non-null; if
        // the proxy handles the call, the field keeps its old value.
        if (patchRedirect == null || !PatchProxy.proxy(Boolean.valueOf(coldStartup), this, patchRedirect, "5", Boolean.TYPE, void.class).isSupported) {
            isColdStartup = coldStartup;
        }
    }

    public void setFromScheme(boolean fromScheme) {
        if (patchRedirect == null || !PatchProxy.proxy(Boolean.valueOf(fromScheme), this, patchRedirect, "6", Boolean.TYPE, void.class).isSupported) {
            isFromScheme = fromScheme;
        }
    }

    public void setShowLoginAndGesture(boolean showLoginAndGesture) {
        if (patchRedirect == null || !PatchProxy.proxy(Boolean.valueOf(showLoginAndGesture), this, patchRedirect, "7", Boolean.TYPE, void.class).isSupported) {
            this.showLoginAndGesture = showLoginAndGesture;
        }
    }

    public void setTraceId(String traceId) {
        if (patchRedirect == null || !PatchProxy.proxy(traceId, this, patchRedirect, "8", String.class, void.class).isSupported) {
            this.traceId = traceId;
        }
    }


}
