/*
 * Carries one input frame of a session as a Wire protobuf message. The frame has session and query
 * id strings, an optional audio message, an optional text message and a repeated list of extension
 * attributes. Fields are filled by tag through fillTagValue or taken from another instance by the
 * copy constructor. equals and hashCode cover all five fields in tag order. Each of those methods
 * first hands the call to patchRedirect when one is set and uses its result if that result is
 * supported.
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
public final class MmgwDataInputPB extends Message {
    /**
     * The list default is an empty list, while both constructors leave ext_attr null. equals
     * treats null and an empty list as different.
     */
    public static final List<MmgwExtAttrPB> DEFAULT_EXT_ATTR = Collections.emptyList();
    public static final String DEFAULT_QUERY_ID = "";
    public static final String DEFAULT_SESSION_ID = "";
    public static final int TAG_AUDIO_DATA = 3;
    public static final int TAG_BIZ_STREAM_TEXT = 4;
    public static final int TAG_EXT_ATTR = 5;
    public static final int TAG_QUERY_ID = 2;
    public static final int TAG_SESSION_ID = 1;
    // Hot-patch hook; when set, method calls may be redirected to a patch.
    public static ChangeQuickRedirect patchRedirect;
    @ProtoField(tag = 3)
    public MmgwAudioPB audio_data;
    @ProtoField(tag = 4)
    public MmgwTextPB biz_stream_text;
    /**
     * A repeated field holding zero or more attributes in order. Equality compares the two lists
     * element by element.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 5)
    public List<MmgwExtAttrPB> ext_attr;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String query_id;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String session_id;

    public MmgwDataInputPB() {
    }

    /**
     * Copies the two strings and the two nested message references as they are, but passes
     * ext_attr through Message.copyOf. A null builder leaves every field null.
     */
    public MmgwDataInputPB(MmgwDataInputPB builder) {
        super();
        if (builder != null) {
            this.session_id = builder.session_id;
            this.query_id = builder.query_id;
            this.audio_data = builder.audio_data;
            this.biz_stream_text = builder.biz_stream_text;
            this.ext_attr = Message.copyOf(builder.ext_attr);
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
        // The identity shortcut runs first. The type check then returns false for null or a
        // foreign class before the cast.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MmgwDataInputPB)) {
            return false;
        }
        MmgwDataInputPB mmgwDataInputPB = (MmgwDataInputPB) obj;
        // All five fields must match under the inherited null-safe equals. Nested messages compare
        // by their own equals, and ext_attr by List equality.
        if (!(equals(this.session_id, mmgwDataInputPB.session_id) && equals(this.query_id, mmgwDataInputPB.query_id) && equals(this.audio_data, mmgwDataInputPB.audio_data) && equals(this.biz_stream_text, mmgwDataInputPB.biz_stream_text) && equals(this.ext_attr, mmgwDataInputPB.ext_attr))) {
            z = false;
        }
        return z;
    }

    /**
     * Sets the field for tag i and returns this. A tag outside 1 to 5 is ignored, null clears a
     * single-valued field, and a value of the wrong type throws ClassCastException.
     */
    public final MmgwDataInputPB fillTagValue(int i, Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i), obj, Integer.TYPE, Object.class, MmgwDataInputPB.class}, this, redirect, "4");
            if (proxy.isSupported) {
                return (MmgwDataInputPB) proxy.result;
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
                this.audio_data = (MmgwAudioPB) obj;
                break;
            case 4:
                this.biz_stream_text = (MmgwTextPB) obj;
                break;
            case 5:
                // Tag 5 goes through Message.immutableCopyOf instead of being stored directly. obj
                // must be a List, or the cast throws.
                this.ext_attr = Message.immutableCopyOf((List) obj);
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
        // Returns the cached value when nonzero. Nothing here resets the cache, so the fields are
        // set before the first call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Each field is folded as hash * 37 + fieldHash in tag order. With every field null the
        // chain is 0, 0, 0, 0, then 0 * 37 + 1 = 1 for ext_attr. The missing list adds 1, the same
        // value as an empty List's hashCode.
        int hashCode = this.session_id != null ? this.session_id.hashCode() : 0;
        hashCode = hashCode * 37 + (this.query_id != null ? this.query_id.hashCode() : 0);
        hashCode = hashCode * 37 + (this.audio_data != null ? this.audio_data.hashCode() : 0);
        hashCode = hashCode * 37 + (this.biz_stream_text != null ? this.biz_stream_text.hashCode() : 0);
        // A missing repeated field contributes 1
        hashCode = hashCode * 37 + (this.ext_attr != null ? this.ext_attr.hashCode() : 1);
        this.hashCode = hashCode;
        return hashCode;
    }
}
