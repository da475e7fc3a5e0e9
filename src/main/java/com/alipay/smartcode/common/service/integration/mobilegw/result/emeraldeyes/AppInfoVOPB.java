/*
 * Carries an app's id and name as a two-field Wire message. Fields are filled either by
 * fillTagValue, one tag at a time, or by the copy constructor from another instance. equals and
 * hashCode both use the two fields, and hashCode caches its result in the inherited field. Each
 * constructor and public method first consults PatchProxy through the static patchRedirect hook
 * and uses its result when that result is supported.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown")
public final class AppInfoVOPB extends Message {
    public static final String DEFAULT_APPID = "";
    public static final String DEFAULT_APPNAME = "";
    public static final int TAG_APPID = 1;
    public static final int TAG_APPNAME = 2;
    /**
     * This hook is shared by every instance. While it stays null, the redirect checks below fall
     * through to the local logic.
     */
    public static ChangeQuickRedirect patchRedirect;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String appId;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String appName;

    /**
     * This constructor uses redirect id "0". The copy constructor, equals, fillTagValue and
     * hashCode use "1" to "4", so each member has its own id.
     */
    public AppInfoVOPB() {
        this(proxyConstructor("0"));
    }

    private AppInfoVOPB(ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
        }
    }

    /**
     * Copies both strings from builder. A null builder leaves both fields null.
     */
    public AppInfoVOPB(AppInfoVOPB builder) {
        this(builder, new Object[]{builder});
    }

    private AppInfoVOPB(AppInfoVOPB builder, Object[] args) {
        this(builder, args, proxyConstructor("1", args));
    }

    private AppInfoVOPB(AppInfoVOPB builder, Object[] args, ConstructorCode code) {
        // A patched constructor gets the possibly replaced argument and finishes the rest itself.
        super();
        if (code != null) {
            code.afterSuper(this);
            return;
        }
        // A null builder is accepted and leaves the new message empty.
        if (builder == null) {
            return;
        }
        this.appId = builder.appId;
        this.appName = builder.appName;
    }

    private static ConstructorCode proxyConstructor(String id) {
        ChangeQuickRedirect redirect = patchRedirect;
        return redirect != null ? PatchProxy.proxy(redirect, id) : null;
    }

    private static ConstructorCode proxyConstructor(String id, Object[] args) {
        ChangeQuickRedirect redirect = patchRedirect;
        return redirect != null ? PatchProxy.proxy(redirect, id, args) : null;
    }

    @Override
    public boolean equals(Object rhs) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(rhs, this, patchRedirect, "2", Object.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (rhs == this) {
            return true;
        }
        if (!(rhs instanceof AppInfoVOPB)) {
            return false;
        }
        AppInfoVOPB o = (AppInfoVOPB) rhs;
        // The messages are equal only when both appId and appName match, with null matching null.
        return equals(this.appId, o.appId) && equals(this.appName, o.appName);
    }

    /**
     * Tag 1 sets appId and tag 2 sets appName, and any other tag changes nothing. A non-String
     * value throws ClassCastException. Returns this so calls can chain.
     */
    public AppInfoVOPB fillTagValue(int tag, Object value) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(tag), value, Integer.TYPE, Object.class, AppInfoVOPB.class}, this, patchRedirect, "3");
            if (proxy.isSupported) {
                return (AppInfoVOPB) proxy.result;
            }
        }
        switch (tag) {
            case 1:
                this.appId = (String) value;
                break;
            case 2:
                this.appName = (String) value;
                break;
        }
        return this;
    }

    @Override
    public int hashCode() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "4", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // The hash is computed once and stored in the inherited field unless it comes out 0. For
        // example, appId "a" (hash 97) and appName "b" (hash 98) give 97*37+98 = 3687, and with
        // appName null the result is 3589.
        int result = this.hashCode;
        if (result == 0) {
            int result2 = (this.appId != null ? this.appId.hashCode() : 0) * 37;
            result = result2 + (this.appName != null ? this.appName.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
