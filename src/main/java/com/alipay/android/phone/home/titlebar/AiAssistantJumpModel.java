/*
 * Holds a guide schema, a pull guide text and a refresh guide text, plus a SpaceInfo that fastjson
 * neither reads nor writes, so SpaceInfo gets a value only through setSpaceInfo. isLegal reports
 * whether all three strings are non-empty, and toString prints every field. Each accessor first
 * asks changeQuickRedirect through PatchProxy and uses its result when isSupported is true;
 * otherwise it reads or writes the field.
 */
package com.alipay.android.phone.home.titlebar;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AiAssistantJumpModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three strings are private and reach JSON through their public getter and setter; each
     * may be null until set.
     */
    private String guideSchema;
    private String pullGuideTip;
    private String refreshGuideTip;
    /**
     * Excluded in both directions, so an instance parsed from JSON has a null spaceInfo until
     * setSpaceInfo is called.
     */
    @JSONField(deserialize = false, serialize = false)
    private SpaceInfo spaceInfo;

    /**
     * All fields start null, so isLegal returns false until the three strings are set.
     */
    public AiAssistantJumpModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Returned as stored, so it may be null or empty when isLegal is false.
     */
    public String getGuideSchema() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.guideSchema;
    }

    /**
     * Returned unchecked, like the other getters.
     */
    public String getPullGuideTip() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.pullGuideTip;
    }

    /**
     * Returned unchecked; may be null or empty.
     */
    public String getRefreshGuideTip() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.refreshGuideTip;
    }

    /**
     * Null for an instance built only from JSON, since fastjson skips this field.
     */
    public SpaceInfo getSpaceInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", SpaceInfo.class);
            if (result.isSupported) {
                return (SpaceInfo) result.result;
            }
        }
        return this.spaceInfo;
    }

    public boolean isLegal() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // spaceInfo plays no part. TextUtils.isEmpty treats null and "" alike; for example,
        // guideSchema and pullGuideTip set but refreshGuideTip "" gives false.
        return (TextUtils.isEmpty(this.guideSchema) || TextUtils.isEmpty(this.pullGuideTip) || TextUtils.isEmpty(this.refreshGuideTip)) ? false : true;
    }

    /**
     * No validation is done; an empty string is accepted and makes isLegal false.
     */
    public void setGuideSchema(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "6", String.class, void.class).isSupported) {
            return;
        }
        this.guideSchema = str;
    }

    /**
     * Accepts any value, null included.
     */
    public void setPullGuideTip(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "7", String.class, void.class).isSupported) {
            return;
        }
        this.pullGuideTip = str;
    }

    /**
     * Accepts any value, null included.
     */
    public void setRefreshGuideTip(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "8", String.class, void.class).isSupported) {
            return;
        }
        this.refreshGuideTip = str;
    }

    /**
     * The only way spaceInfo gets a value, because JSON parsing skips it.
     */
    public void setSpaceInfo(SpaceInfo spaceInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(spaceInfo, this, redirect, "9", SpaceInfo.class, void.class).isSupported) {
            return;
        }
        this.spaceInfo = spaceInfo;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Example: guideSchema "a", pullGuideTip "b", refreshGuideTip null and no SpaceInfo give
        // AiAssistantJumpModel{guideSchema='a', pullGuideTip='b', refreshGuideTip='null',
        // spaceInfo=null}.
        StringBuilder sb2 = new StringBuilder();
        sb2.append("AiAssistantJumpModel{guideSchema='");
        sb2.append(this.guideSchema);
        sb2.append("'");
        sb2.append(", pullGuideTip='");
        sb2.append(this.pullGuideTip);
        sb2.append("'");
        sb2.append(", refreshGuideTip='");
        sb2.append(this.refreshGuideTip);
        sb2.append("'");
        sb2.append(", spaceInfo=");
        // This part of the text comes from SpaceInfo's own toString.
        sb2.append(this.spaceInfo);
        sb2.append('}');
        return sb2.toString();
    }
}
