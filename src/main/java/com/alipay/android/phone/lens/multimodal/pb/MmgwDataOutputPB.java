/*
 * Carries one output frame of a session as a Wire protobuf message. The frame has session and
 * query ids, three text messages for recognised speech, speech-synthesis text and business text,
 * an audio message, a list of extension attributes and an end flag. fillTagValue sets fields by
 * tag, and the copy constructor takes them from another instance. equals and hashCode cover all
 * eight fields in tag order. Each of those methods first defers to patchRedirect when it is set
 * and returns its result if that result is supported.
 */
package com.alipay.android.phone.lens.multimodal.pb;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.Message.Datatype;
import com.squareup.wire.Message.Label;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwDataOutputPB extends Message {
    /**
     * end defaults to false, yet a fresh message holds null. equals treats null and Boolean.FALSE
     * as different values.
     */
    public static final Boolean DEFAULT_END = Boolean.FALSE;
    public static final List<MmgwExtAttrPB> DEFAULT_EXT_ATTR = Collections.emptyList();
    public static final String DEFAULT_QUERY_ID = "";
    public static final String DEFAULT_SESSION_ID = "";
    /**
     * Tags run from 1 to 8 without gaps, though the fields are declared in a different order.
     * fillTagValue, equals and hashCode all follow tag order.
     */
    public static final int TAG_ASR_TEXT = 3;
    public static final int TAG_AUDIO_DATA = 5;
    public static final int TAG_BIZ_STREAM_TEXT = 6;
    public static final int TAG_END = 8;
    public static final int TAG_EXT_ATTR = 7;
    public static final int TAG_QUERY_ID = 2;
    public static final int TAG_SESSION_ID = 1;
    public static final int TAG_TTS_TEXT = 4;
    // Hot-patch hook; when set, method calls may be redirected to a patch.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * asr_text, tts_text and biz_stream_text share the MmgwTextPB type. When filled by tag, only
     * the tag number decides which of them receives a value.
     */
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
    }

    /**
     * Copies every reference as it is except ext_attr, which passes through Message.copyOf. A null
     * builder leaves all eight fields null.
     */
    public MmgwDataOutputPB(MmgwDataOutputPB builder) {
        super();
        if (builder != null) {
            this.session_id = builder.session_id;
            this.query_id = builder.query_id;
            this.asr_text = builder.asr_text;
            this.tts_text = builder.tts_text;
            this.audio_data = builder.audio_data;
            this.biz_stream_text = builder.biz_stream_text;
            this.ext_attr = Message.copyOf(builder.ext_attr);
            this.end = builder.end;
        }
    }

    public final boolean equals(Object obj) {
        boolean z = true;
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "3", Object.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // The identity shortcut comes first. The type check then rejects null and other classes
        // before the cast.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MmgwDataOutputPB)) {
            return false;
        }
        MmgwDataOutputPB mmgwDataOutputPB = (MmgwDataOutputPB) obj;
        // All eight fields must match under the inherited null-safe equals, in tag order, stopping
        // at the first mismatch. Nested text and audio messages compare by their own equals.
        if (!(equals(this.session_id, mmgwDataOutputPB.session_id) && equals(this.query_id, mmgwDataOutputPB.query_id) && equals(this.asr_text, mmgwDataOutputPB.asr_text) && equals(this.tts_text, mmgwDataOutputPB.tts_text) && equals(this.audio_data, mmgwDataOutputPB.audio_data) && equals(this.biz_stream_text, mmgwDataOutputPB.biz_stream_text) && equals(this.ext_attr, mmgwDataOutputPB.ext_attr) && equals(this.end, mmgwDataOutputPB.end))) {
            z = false;
        }
        return z;
    }

    /**
     * Sets the field for tag i and returns this for chaining. A tag outside 1 to 8 changes
     * nothing, and a value of the wrong type for its tag throws ClassCastException.
     */
    public final MmgwDataOutputPB fillTagValue(int i, Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i), obj, Integer.TYPE, Object.class, MmgwDataOutputPB.class}, this, redirect, "4");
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
                // The list goes through Message.immutableCopyOf rather than being stored directly.
                // obj must be a List, or the cast throws.
                this.ext_attr = Message.immutableCopyOf((List) obj);
                break;
            case 8:
                // A null obj leaves end null, which differs from false under equals.
                this.end = (Boolean) obj;
                break;
        }
        return this;
    }

    public final int hashCode() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "5", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // The cached nonzero value is returned as it is. fillTagValue does not reset it, so fields
        // are set before hashing.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds each field as hash * 37 + fieldHash in tag order. With all fields null, ext_attr
        // brings the hash to 1 and end makes it 1 * 37 + 0 = 37. With end set to Boolean.FALSE
        // (hash 1237), the result is instead 37 + 1237 = 1274.
        int hashCode = this.session_id != null ? this.session_id.hashCode() : 0;
        hashCode = hashCode * 37 + (this.query_id != null ? this.query_id.hashCode() : 0);
        hashCode = hashCode * 37 + (this.asr_text != null ? this.asr_text.hashCode() : 0);
        hashCode = hashCode * 37 + (this.tts_text != null ? this.tts_text.hashCode() : 0);
        hashCode = hashCode * 37 + (this.audio_data != null ? this.audio_data.hashCode() : 0);
        hashCode = hashCode * 37 + (this.biz_stream_text != null ? this.biz_stream_text.hashCode() : 0);
        // A missing repeated field contributes 1
        hashCode = hashCode * 37 + (this.ext_attr != null ? this.ext_attr.hashCode() : 1);
        hashCode = hashCode * 37 + (this.end != null ? this.end.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }
}
