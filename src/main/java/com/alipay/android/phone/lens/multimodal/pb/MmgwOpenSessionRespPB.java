/*
 * Holds three string fields as Wire protobuf fields 1 to 3: a session id, a status code and a
 * message. Fields are set directly or by tag through fillTagValue. equals and hashCode both cover
 * all three fields, so they must change along with the field list. Each public method first lets
 * the static changeQuickRedirect hook take the call.
 */
package com.alipay.android.phone.lens.multimodal.pb;

import static com.squareup.wire.Message.Datatype.STRING;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 会话开启响应参数
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwOpenSessionRespPB extends Message {

    /**
     * code is a String, not a number. The shown constructors never assign these empty defaults, so
     * fresh fields are null.
     */
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_MSG = "";
    public static final String DEFAULT_SESSION_ID = "";
    public static final int TAG_CODE = 2;
    public static final int TAG_MSG = 3;
    public static final int TAG_SESSION_ID = 1;
    /**
     * 热修复补丁入口，非空时方法调用先交给补丁处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 会话id
     */
    @ProtoField(tag = 1, type = STRING)
    public String session_id;
    /**
     * 状态码
     */
    @ProtoField(tag = 2, type = STRING)
    public String code;
    /**
     * 提示消息
     */
    @ProtoField(tag = 3, type = STRING)
    public String msg;

    public MmgwOpenSessionRespPB() {
    }

    /**
     * Shallow field copy; a null src leaves every field null.
     */
    public MmgwOpenSessionRespPB(MmgwOpenSessionRespPB src) {
        super();
        if (src == null) {
            return;
        }
        this.session_id = src.session_id;
        this.code = src.code;
        this.msg = src.msg;
    }

    @Override
    public boolean equals(Object obj) {
        // A supported patch result is returned instead of the comparison below; "2" is only the
        // method's identifier for the hook.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "2", Object.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MmgwOpenSessionRespPB)) {
            return false;
        }
        MmgwOpenSessionRespPB other = (MmgwOpenSessionRespPB) obj;
        return equals(this.session_id, other.session_id) && equals(this.code, other.code) && equals(this.msg, other.msg);
    }

    public MmgwOpenSessionRespPB fillTagValue(int tag, Object value) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, value, int.class, Object.class, MmgwOpenSessionRespPB.class}, this, changeQuickRedirect, "3");
            if (proxy.isSupported) {
                return (MmgwOpenSessionRespPB) proxy.result;
            }
        }
        // Tags other than 1, 2 and 3 leave the message unchanged, and a value that is not a String
        // throws ClassCastException.
        switch (tag) {
            case TAG_SESSION_ID:
                this.session_id = (String) value;
                break;
            case TAG_CODE:
                this.code = (String) value;
                break;
            case TAG_MSG:
                this.msg = (String) value;
                break;
            default:
                break;
        }
        return this;
    }

    @Override
    public int hashCode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "4", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // The hash is cached in the inherited hashCode field after the first nonzero result.
        // Example: session_id null, code "a" and msg null give (0 + 97) * 37 + 0 = 3589. Set
        // fields before hashing, because later changes do not clear the cache.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            int result = (this.session_id != null ? this.session_id.hashCode() : 0) * 37;
            hashCode = (result + (this.code != null ? this.code.hashCode() : 0)) * 37;
            hashCode += this.msg != null ? this.msg.hashCode() : 0;
            this.hashCode = hashCode;
        }
        return hashCode;
    }
}
