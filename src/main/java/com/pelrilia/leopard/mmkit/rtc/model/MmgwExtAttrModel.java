/*
 * Represents one key/value attribute as a Wire Message with two public String fields. equals and
 * hashCode both use exactly key and value. Each first defers to PatchProxy when the static
 * patchRedirect is set and the proxy supports the call, and hashCode caches its result in the
 * inherited hashCode field.
 */
package com.pelrilia.leopard.mmkit.rtc.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;

import java.io.Serializable;

/**
 * @description: 扩展属性
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwExtAttrModel extends Message implements Serializable {
    public static ChangeQuickRedirect patchRedirect;
    public String key;
    public String value;

    public MmgwExtAttrModel() {
    }

    /**
     * Copies both references; a null source leaves key and value null, and the cached hash starts
     * unset.
     */
    public MmgwExtAttrModel(MmgwExtAttrModel mmgwExtAttrModel) {
        super();
        if (mmgwExtAttrModel == null) {
            return;
        }
        this.key = mmgwExtAttrModel.key;
        this.value = mmgwExtAttrModel.value;
    }

    /**
     * Beyond the proxy and identity shortcuts, matches only another MmgwExtAttrModel whose key and
     * value both equal this one's under Message's two-argument equals helper.
     */
    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "2", Object.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MmgwExtAttrModel)) {
            return false;
        }
        MmgwExtAttrModel mmgwExtAttrModel = (MmgwExtAttrModel) obj;
        if (equals(this.key, mmgwExtAttrModel.key) && equals(this.value, mmgwExtAttrModel.value)) {
            return true;
        }
        return false;
    }

    /**
     * Computes key hash times 37 plus value hash, with null counting as 0. For example, key "a"
     * (97) and value "b" (98) give 3589 + 98 = 3687.
     */
    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", int.class);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
        }
        int hash = this.hashCode;
        // A stored 0 is treated as unset, so a pair that hashes to 0, such as both fields null, is
        // recomputed on each call.
        if (hash != 0) {
            return hash;
        }
        String keyValue = this.key;
        int lastHash = 0;
        int h1 = (keyValue != null ? keyValue.hashCode() : 0) * 37;
        String valueValue = this.value;
        if (valueValue != null) {
            lastHash = valueValue.hashCode();
        }
        int computed = h1 + lastHash;
        this.hashCode = computed;
        return computed;
    }
}
