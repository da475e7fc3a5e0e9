/*
 * Holds one key/value pair of strings. This type is the element type of the repeated ext_attr
 * lists in the input and output messages. Values are set directly, through the copy constructor,
 * or through fillTagValue with tag 1 for key and tag 2 for value, and equals and hashCode cover
 * both strings. When the static quickRedirect is set, each constructor and method first lets
 * PatchProxy supply the result.
 */
package com.pelrilia.leopard.mmkit.multimodal.pb;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwExtAttrPB extends Message {
    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_VALUE = "";
    public static final int TAG_KEY = 1;
    public static final int TAG_VALUE = 2;
    public static ChangeQuickRedirect quickRedirect;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String key;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String value;

    public MmgwExtAttrPB() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * A null source leaves both fields null. A patched constructor returns after afterSuper
     * without copying.
     */
    public MmgwExtAttrPB(MmgwExtAttrPB mmgwExtAttrPB) {
        super();
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{mmgwExtAttrPB});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        if (mmgwExtAttrPB != null) {
            this.key = mmgwExtAttrPB.key;
            this.value = mmgwExtAttrPB.value;
        }
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "2", Object.class, boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MmgwExtAttrPB)) {
            return false;
        }
        MmgwExtAttrPB mmgwExtAttrPB = (MmgwExtAttrPB) obj;
        // The key is compared first, and the value is checked only when the keys match.
        return equals(this.key, mmgwExtAttrPB.key) && equals(this.value, mmgwExtAttrPB.value);
    }

    /**
     * Tags other than 1 and 2 are ignored and the method returns this. A non-String obj throws
     * ClassCastException at the cast.
     */
    public MmgwExtAttrPB fillTagValue(int i, Object obj) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            Object[] os = {Integer.valueOf(i), obj, int.class, Object.class, MmgwExtAttrPB.class};
            PatchProxyResult proxy = PatchProxy.proxy(os, this, redirect, "3");
            if (proxy.isSupported) {
                return (MmgwExtAttrPB) proxy.result;
            }
        }
        if (i == 1) {
            this.key = (String) obj;
        } else if (i == 2) {
            this.value = (String) obj;
        }
        return this;
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "4", int.class);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
        }
        // A cached non-zero hash is returned without reading key or value again, even if they have
        // changed since it was stored.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        String str = this.key;
        String str2 = this.value;
        // Example: key "a" and a null value give 97 * 37 + 0 = 3589. With both fields null the
        // result is 0, which is never cached because 0 also marks the cache as empty.
        int hashCode = ((str != null ? str.hashCode() : 0) * 37) + (str2 != null ? str2.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }
}
