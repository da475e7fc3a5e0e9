/*
 * Pairs a tab identifier with the badge data shown on that tab, where the data is one of the two
 * badge subtypes, CDP or product. equals and hashCode both use tabId and info, so instances can
 * serve as map keys or set members as long as the info's own equality is stable. isCdp and
 * isProduct classify the payload by its runtime type. Every method first offers the call to the
 * hot-patch proxy and runs its own body only when the proxy does not handle it.
 */
package com.alipay.android.tablauncher.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

/**
 * 红角标VO
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "Native框架", BundleName = "android-phone-businesscommon-tablauncher")
public class TabBadgeInfoVO {
    // Hot-patch hook: when set, calls are routed through PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tabId;
    public TabBadgeBaseInfo info;

    /**
     * When the patch proxy supplies constructor code, that code runs against this instance and the
     * default body is skipped; otherwise both fields stay null.
     */
    public TabBadgeInfoVO() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public TabBadgeInfoVO(String tabId, TabBadgeBaseInfo info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{tabId, info});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // These assignments are skipped when a patch has taken over construction, which leaves
        // both fields null.
        this.tabId = tabId;
        this.info = info;
    }

    public boolean equals(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "2", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (this == o) {
            return true;
        } else if (!(o instanceof TabBadgeInfoVO)) {
            return false;
        } else {
            TabBadgeInfoVO badgeInfoVO = (TabBadgeInfoVO)o;
            // Equal only when both tabId and info match. Info equality is delegated to the
            // subtype's equals, so its rules carry over here, for example that product badges of
            // none style on the same tab are equal.
            return !Objects.equals(this.tabId, badgeInfoVO.tabId) ? false : Objects.equals(this.info, badgeInfoVO.info);
        }
    }

    public int hashCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return Objects.hash(new Object[]{this.tabId, this.info});
    }

    public boolean isCdp() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // A null info is neither CDP nor product, so both checks return false for it.
        return this.info instanceof TabCdpBadgeInfo;
    }

    public boolean isProduct() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.info instanceof TabProductBadgeInfo;
    }

    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        StringBuilder builder = new StringBuilder();
        // A null info prints as null; otherwise the subtype's own toString is embedded unquoted.
        builder.append("{").append("\"tabId\":\"").append(this.tabId).append("\",").append("\"info\":").append(this.info).append("}");
        return builder.toString();
    }
}
