/*
 * Holds one output message for Wire protobuf encoding with eight fields: two string identifiers at
 * tags 1 and 2, three nested text messages at tags 3, 4 and 6, a nested audio message at tag 5, a
 * repeated attribute list at tag 7 and a boolean end flag at tag 8. fillTagValue sets one field by
 * its tag and returns the same instance, and equals and hashCode walk all eight fields in tag
 * order. When the static quickRedirect is set, every constructor and method first lets PatchProxy
 * supply the result.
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
public final class MmgwDataOutputPB extends Message {
    public static final String DEFAULT_QUERY_ID = "";
    public static final String DEFAULT_SESSION_ID = "";
    /**
     * DEFAULT_END is Boolean.FALSE, but the end field itself starts as null. hashCode adds 0 for a
     * null end and 1237 for Boolean.FALSE, so the two states hash differently.
     */
    public static final Boolean DEFAULT_END = Boolean.FALSE;
    public static final List<MmgwExtAttrPB> DEFAULT_EXT_ATTR = Collections.emptyList();
    public static final int TAG_ASR_TEXT = 3;
    public static final int TAG_AUDIO_DATA = 5;
    public static final int TAG_BIZ_STREAM_TEXT = 6;
    public static final int TAG_END = 8;
    public static final int TAG_EXT_ATTR = 7;
    public static final int TAG_QUERY_ID = 2;
    public static final int TAG_SESSION_ID = 1;
    public static final int TAG_TTS_TEXT = 4;
    public static ChangeQuickRedirect quickRedirect;
    @ProtoField(tag = 3)
    public MmgwTextPB asr_text;
    @ProtoField(tag = 5)
    public MmgwAudioPB audio_data;
    @ProtoField(tag = 6)
    public MmgwTextPB biz_stream_text;
    @ProtoField(tag = 8, type = Message.Datatype.BOOL)
    public Boolean end;
    @ProtoField(label = Message.Label.REPEATED, tag = 7)
    public List<MmgwExtAttrPB> ext_attr;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String query_id;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String session_id;
    @ProtoField(tag = 4)
    public MmgwTextPB tts_text;

    public MmgwDataOutputPB() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Makes a shallow copy: the three text messages and the audio message are shared by reference,
     * ext_attr is passed through Message.copyOf, and end takes the same Boolean. A null source
     * leaves every field null, and a patched constructor returns before copying anything.
     */
    public MmgwDataOutputPB(MmgwDataOutputPB mmgwDataOutputPB) {
        super();
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[]{mmgwDataOutputPB});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        if (mmgwDataOutputPB != null) {
            this.session_id = mmgwDataOutputPB.session_id;
            this.query_id = mmgwDataOutputPB.query_id;
            this.asr_text = mmgwDataOutputPB.asr_text;
            this.tts_text = mmgwDataOutputPB.tts_text;
            this.audio_data = mmgwDataOutputPB.audio_data;
            this.biz_stream_text = mmgwDataOutputPB.biz_stream_text;
            this.ext_attr = Message.copyOf(mmgwDataOutputPB.ext_attr);
            this.end = mmgwDataOutputPB.end;
        }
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
        if (!(obj instanceof MmgwDataOutputPB)) {
            return false;
        }
        MmgwDataOutputPB mmgwDataOutputPB = (MmgwDataOutputPB) obj;
        // Fields are compared in tag order from 1 to 8, using the List overload for ext_attr. The
        // chain stops at the first field that differs.
        return equals(this.session_id, mmgwDataOutputPB.session_id) && equals(this.query_id, mmgwDataOutputPB.query_id) && equals(this.asr_text, mmgwDataOutputPB.asr_text) && equals(this.tts_text, mmgwDataOutputPB.tts_text) && equals(this.audio_data, mmgwDataOutputPB.audio_data) && equals(this.biz_stream_text, mmgwDataOutputPB.biz_stream_text) && equals((List<?>) this.ext_attr, (List<?>) mmgwDataOutputPB.ext_attr) && equals(this.end, mmgwDataOutputPB.end);
    }

    /**
     * Switches on the tag number to assign the one matching field. Tags outside 1 to 8 fall past
     * the switch and change nothing. Each cast throws ClassCastException when obj does not match
     * the field's type, and tag 7 stores the result of Message.immutableCopyOf on the list.
     */
    public MmgwDataOutputPB fillTagValue(int i, Object obj) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            Object[] os = {Integer.valueOf(i), obj, int.class, Object.class, MmgwDataOutputPB.class};
            PatchProxyResult proxy = PatchProxy.proxy(os, this, redirect, "4");
            if (proxy.isSupported) {
                return (MmgwDataOutputPB) proxy.result;
            }
        }
        switch (i) {
            case 1:
                this.session_id = (String) obj;
                break;
            case 2:
                this.query_id = (String) obj;
                break;
            case 3:
                this.asr_text = (MmgwTextPB) obj;
                break;
            case 4:
                this.tts_text = (MmgwTextPB) obj;
                break;
            case 5:
                this.audio_data = (MmgwAudioPB) obj;
                break;
            case 6:
                this.biz_stream_text = (MmgwTextPB) obj;
                break;
            case 7:
                this.ext_attr = Message.immutableCopyOf((List) obj);
                break;
            case 8:
                this.end = (Boolean) obj;
                break;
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
        // Zero also means "not yet computed", so a message whose hash works out to 0 recomputes it
        // on every call. A non-zero cached value is kept even after the fields change.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        String str = this.session_id;
        int hashCode = (str != null ? str.hashCode() : 0) * 37;
        String str2 = this.query_id;
        int hashCode1 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 37;
        MmgwTextPB mmgwTextPB = this.asr_text;
        int hashCode2 = (hashCode1 + (mmgwTextPB != null ? mmgwTextPB.hashCode() : 0)) * 37;
        MmgwTextPB mmgwTextPB2 = this.tts_text;
        int hashCode3 = (hashCode2 + (mmgwTextPB2 != null ? mmgwTextPB2.hashCode() : 0)) * 37;
        MmgwAudioPB mmgwAudioPB = this.audio_data;
        int hashCode4 = (hashCode3 + (mmgwAudioPB != null ? mmgwAudioPB.hashCode() : 0)) * 37;
        MmgwTextPB mmgwTextPB3 = this.biz_stream_text;
        int hashCode5 = (hashCode4 + (mmgwTextPB3 != null ? mmgwTextPB3.hashCode() : 0)) * 37;
        List<MmgwExtAttrPB> list = this.ext_attr;
        // With every field null, the sum stays 0 until ext_attr adds 1, which gives 1 * 37 = 37. A
        // null end then adds 0, so an empty message hashes to 37.
        int hashCode6 = (hashCode5 + (list != null ? list.hashCode() : 1)) * 37;
        Boolean bool = this.end;
        int hashCode7 = hashCode6 + (bool != null ? bool.hashCode() : 0);
        this.hashCode = hashCode7;
        return hashCode7;
    }
}
