/*
 * Holds one key and value string pair as a Wire protobuf message with fields 1 and 2. An instance
 * is built empty or copied, then filled either through the public fields or by tag through
 * fillTagValue. equals and hashCode both cover the two fields. Each public method first offers the
 * call to the static changeQuickRedirect hook and runs its own body only when no patch handles it.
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
 * 额外参数
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwExtAttrPB extends Message {

    /**
     * The shown constructors never assign these defaults, so a fresh message has null fields.
     */
    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_VALUE = "";
    /**
     * These must stay equal to the ProtoField tag numbers below, because fillTagValue switches on
     * them.
     */
    public static final int TAG_KEY = 1;
    public static final int TAG_VALUE = 2;
    /**
     * 热修复补丁入口，非空时方法调用先交给补丁处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 属性key
     */
    @ProtoField(tag = 1, type = STRING)
    public String key;

    /**
     * 属性value
     */
    @ProtoField(tag = 2, type = STRING)
    public String value;

    public MmgwExtAttrPB() {
    }

    /**
     * Shallow copy: both field references are shared with src, and a null src leaves an empty
     * message.
     */
    public MmgwExtAttrPB(MmgwExtAttrPB src) {
        super();
        if (src == null) {
            return;
        }
        this.key = src.key;
        this.value = src.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "2", Object.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MmgwExtAttrPB)) {
            return false;
        }
        MmgwExtAttrPB other = (MmgwExtAttrPB) obj;
        return equals(this.key, other.key) && equals(this.value, other.value);
    }

    public MmgwExtAttrPB fillTagValue(int tag, Object value) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, value, int.class, Object.class, MmgwExtAttrPB.class}, this, changeQuickRedirect, "3");
            if (proxy.isSupported) {
                return (MmgwExtAttrPB) proxy.result;
            }
        }
        // An unknown tag is ignored, and a value that is not a String throws ClassCastException;
        // returning this allows calls to be chained.
        switch (tag) {
            case TAG_KEY:
                this.key = (String) value;
                break;
            case TAG_VALUE:
                this.value = (String) value;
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
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so
        // fields should be set before the first call. Example: key "a" and value null give 97 * 37
        // + 0 = 3589. With both fields null the result is 0, so it is recomputed on each call.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            int result = (this.key != null ? this.key.hashCode() : 0) * 37;
            hashCode = result + (this.value != null ? this.value.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }
}
