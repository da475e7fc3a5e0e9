/*
 * Represents one output unit from a session as a Serializable Message. It holds session and query
 * ids, two MmgwTextModel texts, an MmgwAudioPB payload, a business text string, a list of
 * MmgwExtAttrModel pairs and a Boolean end flag. The copy constructor, equals and hashCode defer
 * to the static patch redirect when it is set. Otherwise all eight fields define equality and
 * hashing.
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
public final class MmgwDataOutputModel extends Message implements Serializable {

    // Hot-patch hook; when set, the methods below may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public String sessionId;

    public String queryId;

    public MmgwTextModel asrText;

    public MmgwTextModel ttsText;

    public MmgwAudioPB audioData;

    public String bizStreamText;

    public List<MmgwExtAttrModel> extAttr;

    /**
     * Boxed, so it can be null as well as true or false, and each of the three states hashes to a
     * different value.
     */
    public Boolean end;

    public MmgwDataOutputModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Copies every field, leaving the nested models and audioData shared with the source, while
     * extAttr passes through Message.copyOf. A null argument leaves all fields null, and patch
     * constructor code, if returned, runs instead of the copy.
     */
    public MmgwDataOutputModel(MmgwDataOutputModel builder) {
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
        this.sessionId = builder.sessionId;
        this.queryId = builder.queryId;
        this.asrText = builder.asrText;
        this.ttsText = builder.ttsText;
        this.audioData = builder.audioData;
        this.bizStreamText = builder.bizStreamText;
        this.extAttr = Message.copyOf(builder.extAttr);
        this.end = builder.end;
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
        if (!(other instanceof MmgwDataOutputModel)) {
            return false;
        }
        MmgwDataOutputModel o = (MmgwDataOutputModel) other;
        // Compares fields in declaration order and ends at the first mismatch. The extAttr
        // comparison is order-sensitive because it is a List.
        return equals(sessionId, o.sessionId)
                && equals(queryId, o.queryId)
                && equals(asrText, o.asrText)
                && equals(ttsText, o.ttsText)
                && equals(audioData, o.audioData)
                && equals(bizStreamText, o.bizStreamText)
                && equals(extAttr, o.extAttr)
                && equals(end, o.end);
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
        // With every field null, the fold stays 0 through bizStreamText, becomes 1 at extAttr and
        // 1*37+0=37 at end, so an empty output hashes to 37. Setting end to true gives
        // 1*37+1231=1268. The value is cached in the inherited hashCode field and does not change
        // when a field is reassigned later.
        if (this.hashCode == 0) {
            int result = (sessionId != null ? sessionId.hashCode() : 0);
            result = result * 37 + (queryId != null ? queryId.hashCode() : 0);
            result = result * 37 + (asrText != null ? asrText.hashCode() : 0);
            result = result * 37 + (ttsText != null ? ttsText.hashCode() : 0);
            result = result * 37 + (audioData != null ? audioData.hashCode() : 0);
            result = result * 37 + (bizStreamText != null ? bizStreamText.hashCode() : 0);
            // A null extAttr counts 1 here, not 0 as for the other fields.
            result = result * 37 + (extAttr != null ? extAttr.hashCode() : 1);
            result = result * 37 + (end != null ? end.hashCode() : 0);
            this.hashCode = result;
        }
        return this.hashCode;
    }
}
