/*
 * Bundles one input unit for a session as a Serializable Message. It holds session and query ids,
 * an MmgwAudioPB payload, an MmgwTextModel text and a list of MmgwExtAttrModel key-value pairs.
 * The copy constructor, equals and hashCode defer to the static patch redirect when it is set.
 * Otherwise equality and hashing cover all five fields, with the nested models and the list
 * relying on their own equals and hashCode.
 */
package com.alipay.android.phone.lens.rtc.model;

import com.alipay.android.phone.lens.multimodal.pb.MmgwAudioPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;

import java.io.Serializable;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product")
public final class MmgwDataInputModel extends Message implements Serializable {

    // Hot-patch hook; when set, the methods below may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public String session_id;

    public String query_id;

    public MmgwAudioPB audio_data;

    public MmgwTextModel biz_stream_text;

    /**
     * May be null; the copy constructor routes it through Message.copyOf instead of assigning it
     * directly like the other fields.
     */
    public List<MmgwExtAttrModel> ext_attr;

    public MmgwDataInputModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * audio_data and biz_stream_text end up as the same objects as in the source, while ext_attr
     * goes through Message.copyOf. A null argument leaves every field null, and patch constructor
     * code, when returned, replaces this body.
     */
    public MmgwDataInputModel(MmgwDataInputModel builder) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{builder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        if (builder == null) {
            return;
        }
        this.session_id = builder.session_id;
        this.query_id = builder.query_id;
        this.audio_data = builder.audio_data;
        this.biz_stream_text = builder.biz_stream_text;
        this.ext_attr = Message.copyOf(builder.ext_attr);
    }

    @Override
    public boolean equals(Object other) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(other, this, redirect, "2", Object.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof MmgwDataInputModel)) {
            return false;
        }
        MmgwDataInputModel o = (MmgwDataInputModel) other;
        // Because ext_attr is compared as a List, attribute order matters, and element equality
        // falls to MmgwExtAttrModel.equals.
        return equals(session_id, o.session_id)
                && equals(query_id, o.query_id)
                && equals(audio_data, o.audio_data)
                && equals(biz_stream_text, o.biz_stream_text)
                && equals(ext_attr, o.ext_attr);
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "3", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        if (this.hashCode == 0) {
            int result = (this.session_id != null ? session_id.hashCode() : 0);
            result = result * 37 + (query_id != null ? query_id.hashCode() : 0);
            result = result * 37 + (audio_data != null ? audio_data.hashCode() : 0);
            result = result * 37 + (biz_stream_text != null ? biz_stream_text.hashCode() : 0);
            // A null list contributes 1 instead of 0. An input with every field null therefore
            // folds 0, 0, 0, 0 and then 0*37+1=1, which is nonzero and gets cached. A non-null
            // list uses List.hashCode, which combines the MmgwExtAttrModel hashes in order.
            result = result * 37 + (ext_attr != null ? ext_attr.hashCode() : 1);
            this.hashCode = result;
        }
        return this.hashCode;
    }
}
