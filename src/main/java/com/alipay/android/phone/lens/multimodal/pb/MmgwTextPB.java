/*
 * Carries a string, a Boolean flag and an Integer counter as Wire protobuf fields 1 to 3, typed
 * STRING, BOOL and INT32. Instances are filled through the public fields or by tag with
 * fillTagValue. equals and hashCode cover the three fields in the same order. Every public method
 * first offers the call to the static changeQuickRedirect hook.
 */
package com.alipay.android.phone.lens.multimodal.pb;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 文本信息返回
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwTextPB extends Message {

    /**
     * DEFAULT_END and DEFAULT_CHUNK_ID are boxed to match the field types, but the shown
     * constructors never apply them, so end and chunk_id start as null, not false and 0.
     */
    public static final String DEFAULT_TEXT = "";
    public static final Boolean DEFAULT_END = false;
    public static final Integer DEFAULT_CHUNK_ID = 0;
    public static final int TAG_CHUNK_ID = 3;
    public static final int TAG_END = 2;
    public static final int TAG_TEXT = 1;
    /**
     * 热修复补丁入口，非空时方法调用先交给补丁处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 文本片段
     */
    @ProtoField(tag = 1, type = STRING)
    public String text;
    /**
     * 是否结束
     */
    @ProtoField(tag = 2, type = BOOL)
    public Boolean end;
    /**
     * 当前chunk序号
     */
    @ProtoField(tag = 3, type = INT32)
    public Integer chunk_id;

    public MmgwTextPB() {

    }

    /**
     * Copies the three references, and a null src gives an empty message.
     */
    public MmgwTextPB(MmgwTextPB src) {
        super();
        if (src == null) {
            return;
        }
        this.text = src.text;
        this.end = src.end;
        this.chunk_id = src.chunk_id;
    }

    @Override
    public boolean equals(Object obj) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "3", Object.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MmgwTextPB)) {
            return false;
        }
        MmgwTextPB other = (MmgwTextPB) obj;
        // Two messages are equal only when all three fields match, so a message with the same text
        // but a different chunk_id is not equal.
        return equals(this.text, other.text) && equals(this.end, other.end) && equals(this.chunk_id, other.chunk_id);
    }

    public MmgwTextPB fillTagValue(int tag, Object value) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, value, int.class, Object.class, MmgwTextPB.class}, this, changeQuickRedirect, "4");
            if (proxy.isSupported) {
                return (MmgwTextPB) proxy.result;
            }
        }
        // chunk_id needs an Integer object, so passing a Long or a String for TAG_CHUNK_ID throws
        // ClassCastException. Unknown tags are ignored.
        switch (tag) {
            case TAG_TEXT:
                this.text = (String) value;
                break;
            case TAG_END:
                this.end = (Boolean) value;
                break;
            case TAG_CHUNK_ID:
                this.chunk_id = (Integer) value;
                break;
            default:
                break;
        }
        return this;
    }

    @Override
    public int hashCode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "5", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Example: text null, end true and chunk_id 2 give (0 + 1231) * 37 + 2 = 45549, which is
        // then cached. A result of 0, such as for an empty message, is recomputed on every call.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            int result = (this.text != null ? this.text.hashCode() : 0) * 37;
            hashCode = (result + (this.end != null ? this.end.hashCode() : 0)) * 37;
            hashCode += this.chunk_id != null ? this.chunk_id.hashCode() : 0;
            this.hashCode = hashCode;
        }
        return hashCode;
    }
}
