/*
 * Holds one key-value pair of strings as a Serializable Message; lists of it appear in the data
 * input and output models. Copying, equality and hashing first check the static patch redirect.
 * They then fall back to treating key and value as the pair's identity.
 */
package com.alipay.android.phone.lens.rtc.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;

import java.io.Serializable;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product")
public final class MmgwExtAttrModel extends Message implements Serializable {

    // Hot-patch hook; when set, the methods below may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public String key;

    public String value;

    public MmgwExtAttrModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Copies key and value, and a null argument leaves both null. Patch constructor code, when
     * returned, replaces the copy.
     */
    public MmgwExtAttrModel(MmgwExtAttrModel builder) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{builder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        if (builder == null) {
            return;
        }
        this.key = builder.key;
        this.value = builder.value;
    }

    @Override
    public boolean equals(Object other) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(other, this, redirect, "2", Object.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof MmgwExtAttrModel)) {
            return false;
        }
        MmgwExtAttrModel o = (MmgwExtAttrModel) other;
        // Both key and value must match, so two pairs with the same key and different values are
        // unequal.
        return equals(key, o.key)
                && equals(value, o.value);
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "3", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        // A key of "a" with a value of "b" gives 97*37+98=3687, which is cached in the inherited
        // hashCode field. A pair with both fields null yields 0 and is recomputed each time.
        // Because the containing models hash their lists from these values, a key or value
        // assigned after the first call is not reflected in the cached value.
        if (this.hashCode == 0) {
            int result = (key != null ? key.hashCode() : 0);
            result = result * 37 + (value != null ? value.hashCode() : 0);
            this.hashCode = result;
        }
        return this.hashCode;
    }
}
