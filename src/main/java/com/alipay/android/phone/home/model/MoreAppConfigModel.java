/*
 * Holds an icon, a style and a title map for one configuration entry, with getters, setters and a
 * debug string. Every method first reads the static changeQuickRedirect. When it is set, the call
 * goes to PatchProxy with a per-method key and the return type. If PatchProxy reports the call as
 * supported, its result replaces the method's own body. Otherwise the getters and setters simply
 * read or write the private fields.
 */
package com.alipay.android.phone.home.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MoreAppConfigModel {
    /**
     * Shared by all instances and null by default, so each method falls through to its plain body
     * until something assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String icon;
    private String style;
    /**
     * Title text keyed by string. The plain setter stores the reference it is given and the plain
     * getter returns that same reference, so later changes the caller makes to the map show
     * through here.
     */
    private Map<String, String> title;

    public MoreAppConfigModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null code means the redirect takes over construction: afterSuper runs on this
            // object and the constructor returns at once.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public String getIcon() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Each method passes its own key, "0" through "7", so no two methods of this class
            // share one.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.icon;
    }

    public String getStyle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return this.style;
    }

    public Map<String, String> getTitle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "3", Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        return this.title;
    }

    public void setIcon(String icon) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Evaluation order matters here. PatchProxy is called only when a redirect is installed,
        // and a supported result skips the assignment, so icon keeps its previous value.
        if (redirect != null && PatchProxy.proxy(icon, this, redirect, "4", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.icon = icon;
    }

    public void setStyle(String style) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(style, this, redirect, "5", String.class, Void.TYPE).isSupported) {
            return;
        }
        this.style = style;
    }

    public void setTitle(Map title) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(title, this, redirect, "6", Map.class, Void.TYPE).isSupported) {
            return;
        }
        this.title = title;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "7", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Null fields print as the text null, and title prints through the map's own toString.
        return "MoreAppConfigModel{icon='" + this.icon + "', style='" + this.style + "', title=" + this.title + '}';
    }
}
