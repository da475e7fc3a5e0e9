/*
 * Holds one input message for Wire protobuf encoding with five fields: two string identifiers at
 * tags 1 and 2, a nested audio message at tag 3, a nested text message at tag 4 and a repeated
 * list of attribute messages at tag 5. Callers can set fields directly, copy them from another
 * instance, or set them one at a time through fillTagValue, which returns the same instance for
 * chaining. equals and hashCode cover the same five fields in tag order. When the static
 * quickRedirect is set, every constructor and method first hands the call to PatchProxy and runs
 * its own body only if no patched result comes back.
 */
package com.pelrilia.leopard.mmkit.multimodal.pb;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwDataInputPB extends Message {
    public static final String DEFAULT_QUERY_ID = "";
    public static final String DEFAULT_SESSION_ID = "";
    public static final List<MmgwExtAttrPB> DEFAULT_EXT_ATTR = Collections.emptyList();
    public static final int TAG_AUDIO_DATA = 3;
    public static final int TAG_BIZ_STREAM_TEXT = 4;
    public static final int TAG_EXT_ATTR = 5;
    public static final int TAG_QUERY_ID = 2;
    public static final int TAG_SESSION_ID = 1;
    /**
     * A single static hook shared by all instances; while it is null, each method skips the
     * PatchProxy branch and runs its own code.
     */
    public static ChangeQuickRedirect quickRedirect;
    @ProtoField(tag = 3)
    public MmgwAudioPB audio_data;
    @ProtoField(tag = 4)
    public MmgwTextPB biz_stream_text;
    @ProtoField(label = Message.Label.REPEATED, tag = 5)
    public List<MmgwExtAttrPB> ext_attr;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String query_id;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String session_id;

    public MmgwDataInputPB() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Makes a shallow copy: the nested audio and text messages are shared by reference, and the
     * attribute list is passed through Message.copyOf. A null source leaves every field null. A
     * patched constructor returns after afterSuper and copies nothing.
     */
    public MmgwDataInputPB(MmgwDataInputPB mmgwDataInputPB) {
        super();
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{mmgwDataInputPB});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        if (mmgwDataInputPB == null) {
            return;
        }
        this.session_id = mmgwDataInputPB.session_id;
        this.query_id = mmgwDataInputPB.query_id;
        this.audio_data = mmgwDataInputPB.audio_data;
        this.biz_stream_text = mmgwDataInputPB.biz_stream_text;
        this.ext_attr = Message.copyOf(mmgwDataInputPB.ext_attr);
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "3", Object.class, boolean.class);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MmgwDataInputPB)) {
            return false;
        }
        MmgwDataInputPB mmgwDataInputPB = (MmgwDataInputPB) obj;
        // Fields are compared in tag order, and the chain stops at the first one that differs;
        // ext_attr uses the List overload of the equals helper.
        return equals(this.session_id, mmgwDataInputPB.session_id) && equals(this.query_id, mmgwDataInputPB.query_id) && equals(this.audio_data, mmgwDataInputPB.audio_data) && equals(this.biz_stream_text, mmgwDataInputPB.biz_stream_text) && equals((List<?>) this.ext_attr, (List<?>) mmgwDataInputPB.ext_attr);
    }

    /**
     * Sets the field that matches tag i and returns this for chaining. An unknown tag leaves the
     * message unchanged, and a value of the wrong type for the tag throws ClassCastException at
     * the cast. For tag 5 the list is passed through Message.immutableCopyOf before it is stored.
     */
    public MmgwDataInputPB fillTagValue(int i, Object obj) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            Object[] os = {Integer.valueOf(i), obj, int.class, Object.class, MmgwDataInputPB.class};
            PatchProxyResult proxy = PatchProxy.proxy(os, this, redirect, "4");
            if (proxy.isSupported) {
                return (MmgwDataInputPB) proxy.result;
            }
        }
        if (i == 1) {
            this.session_id = (String) obj;
            return this;
        }
        if (i == 2) {
            this.query_id = (String) obj;
        } else if (i == 3) {
            this.audio_data = (MmgwAudioPB) obj;
        } else if (i == 4) {
            this.biz_stream_text = (MmgwTextPB) obj;
        } else if (i != 5) {
            return this;
        } else {
            this.ext_attr = Message.immutableCopyOf((List) obj);
            return this;
        }
        return this;
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "5", int.class);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
        }
        // A non-zero hash cached by an earlier call is returned as is. Writing to the public
        // fields or calling fillTagValue does not reset it, so field changes made after the first
        // call do not show in the result.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        String str = this.session_id;
        int hashCode = (str != null ? str.hashCode() : 0) * 37;
        String str2 = this.query_id;
        int hashCode1 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 37;
        MmgwAudioPB mmgwAudioPB = this.audio_data;
        int hashCode2 = (hashCode1 + (mmgwAudioPB != null ? mmgwAudioPB.hashCode() : 0)) * 37;
        MmgwTextPB mmgwTextPB = this.biz_stream_text;
        int hashCode3 = (hashCode2 + (mmgwTextPB != null ? mmgwTextPB.hashCode() : 0)) * 37;
        List<MmgwExtAttrPB> list = this.ext_attr;
        // A null list adds 1 rather than 0. With every field null, each earlier step multiplies 0
        // by 37, so the sum stays 0 and the message hashes to 0 + 1 = 1.
        int hashCode4 = hashCode3 + (list != null ? list.hashCode() : 1);
        this.hashCode = hashCode4;
        return hashCode4;
    }
}
