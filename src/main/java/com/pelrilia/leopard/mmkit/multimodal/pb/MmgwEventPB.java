/*
 * Holds an event message for Wire protobuf encoding made of four string fields: two identifiers at
 * tags 1 and 2, and code and data strings at tags 3 and 4. Fields can be set directly, copied from
 * another instance, or set one at a time through fillTagValue, and equals and hashCode cover all
 * four in tag order. When the static quickRedirect is set, each constructor and method first
 * consults PatchProxy. Here the patch index strings start at "0", not "1".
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
public final class MmgwEventPB extends Message {
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_DATA = "";
    public static final String DEFAULT_QUERY_ID = "";
    public static final String DEFAULT_SESSION_ID = "";
    public static final int TAG_CODE = 3;
    public static final int TAG_DATA = 4;
    public static final int TAG_QUERY_ID = 2;
    public static final int TAG_SESSION_ID = 1;
    public static ChangeQuickRedirect quickRedirect;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String code;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String data;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String query_id;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String session_id;

    public MmgwEventPB() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    /**
     * Copies all four strings from the source. Because String is immutable, the copy shares no
     * mutable state with the source. A null source leaves every field null.
     */
    public MmgwEventPB(MmgwEventPB mmgwEventPB) {
        super();
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "1", new Object[]{mmgwEventPB});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        if (mmgwEventPB != null) {
            this.session_id = mmgwEventPB.session_id;
            this.query_id = mmgwEventPB.query_id;
            this.code = mmgwEventPB.code;
            this.data = mmgwEventPB.data;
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
        if (!(obj instanceof MmgwEventPB)) {
            return false;
        }
        MmgwEventPB mmgwEventPB = (MmgwEventPB) obj;
        // The fields are compared in tag order, and the check stops at the first mismatch.
        return equals(this.session_id, mmgwEventPB.session_id) && equals(this.query_id, mmgwEventPB.query_id) && equals(this.code, mmgwEventPB.code) && equals(this.data, mmgwEventPB.data);
    }

    /**
     * Every branch returns this. Tags outside 1 to 4 are ignored, and a non-String obj for tags 1
     * to 4 throws ClassCastException at the cast.
     */
    public MmgwEventPB fillTagValue(int i, Object obj) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            Object[] os = {Integer.valueOf(i), obj, int.class, Object.class, MmgwEventPB.class};
            PatchProxyResult proxy = PatchProxy.proxy(os, this, redirect, "3");
            if (proxy.isSupported) {
                return (MmgwEventPB) proxy.result;
            }
        }
        if (i == 1) {
            this.session_id = (String) obj;
        } else if (i == 2) {
            this.query_id = (String) obj;
        } else if (i == 3) {
            this.code = (String) obj;
        } else if (i == 4) {
            this.data = (String) obj;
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
        // Zero marks the cache as empty. When all four fields are null the hash is 0, so it is
        // recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        String str = this.session_id;
        int hashCode = (str != null ? str.hashCode() : 0) * 37;
        String str1 = this.query_id;
        int hashCode1 = (hashCode + (str1 != null ? str1.hashCode() : 0)) * 37;
        String str2 = this.code;
        int hashCode2 = (hashCode1 + (str2 != null ? str2.hashCode() : 0)) * 37;
        String str3 = this.data;
        // Example: with only code set to "a" (hash 97), the steps give 0, then 0, then (0 + 97) *
        // 37 = 3589, and finally 3589 + 0 = 3589.
        int hashCode3 = hashCode2 + (str3 != null ? str3.hashCode() : 0);
        this.hashCode = hashCode3;
        return hashCode3;
    }
}
