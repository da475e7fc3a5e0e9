/*
 * Plain holder for an appId and a schema string that describe a jump target, with getters, setters
 * and a toString for logs. Each method first offers the call to PatchProxy through the static
 * changeQuickRedirect hook. When the patch reports the call handled, the method returns the
 * patch's result without touching the fields. Both fields start null, and the setters accept null
 * without any check.
 */
package com.alipay.android.phone.home.homeTopFour;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongJumpModel {
    /**
     * Unlike the other classes shown, which use quickRedirect, the patch hook field here is named
     * changeQuickRedirect, so a patch must target this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appId;
    private String schema;

    public KingKongJumpModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public String getAppId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.appId;
    }

    public String getSchema() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.schema;
    }

    public void setAppId(String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(appId, this, redirect, "3", String.class, void.class).isSupported) {
            return;
        }
        this.appId = appId;
    }

    public void setSchema(String schema) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(schema, this, redirect, "4", String.class, void.class).isSupported) {
            return;
        }
        this.schema = schema;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "5", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Null fields print as the text null inside the quotes. For example, a null appId and a
        // schema of s give KingKongJumpModel{appId='null', schema='s'}.
        return "KingKongJumpModel{appId='" + this.appId + '\'' + ", schema='" + this.schema + '\'' + '}';
    }
}
