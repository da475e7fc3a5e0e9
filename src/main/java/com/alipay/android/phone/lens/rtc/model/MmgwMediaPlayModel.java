/*
 * Holds three string fields for a media play message and gives them value semantics. The copy
 * constructor duplicates another instance, equals compares the three fields pair by pair, and
 * hashCode combines them and stores the result in the inherited hashCode field. When the static
 * changeQuickRedirect hook is set and PatchProxy supplies a result, each constructor and method
 * uses that result and skips the rest of its body.
 */
package com.alipay.android.phone.lens.rtc.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;

import java.io.Serializable;

/**
 * 媒体播放数据结构
 *
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public final class MmgwMediaPlayModel extends Message implements Serializable {
    /**
     * Static hook shared by every instance; while it is null, each member runs its own body
     * directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sessionId;
    public String queryId;
    public String extAttr;

    public MmgwMediaPlayModel() {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Copies the three references from the source. A null source leaves all fields null. Only
     * these fields are assigned, so the cached hash is not carried over and the copy computes its
     * own.
     */
    public MmgwMediaPlayModel(MmgwMediaPlayModel mmgwMediaPlayModel) {
        super();
        if (changeQuickRedirect != null) {
            Object[] os = {mmgwMediaPlayModel};
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", os);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        if (mmgwMediaPlayModel == null) {
            return;
        }
        this.sessionId = mmgwMediaPlayModel.sessionId;
        this.queryId = mmgwMediaPlayModel.queryId;
        this.extAttr = mmgwMediaPlayModel.extAttr;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(o, this, changeQuickRedirect, "2", Object.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof MmgwMediaPlayModel)) {
            return false;
        }
        MmgwMediaPlayModel mmgwMediaPlayModel = (MmgwMediaPlayModel) o;
        // Uses the inherited two-argument equals, which treats two nulls as equal, so two
        // instances with every field null compare equal.
        return equals(this.sessionId, mmgwMediaPlayModel.sessionId) && equals(this.queryId, mmgwMediaPlayModel.queryId) && equals(this.extAttr, mmgwMediaPlayModel.extAttr);
    }

    @Override // java.lang.Object
    public int hashCode() {
        int extAttrHash;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // A stored 0 means the hash has not been computed yet. If the fields really hash to 0, as
        // when all are null, the sum is worked out again on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        String sessionId = this.sessionId;
        // Folds the fields as ((session*37)+query)*37+ext, and int overflow wraps silently. For
        // example, sessionId "a" (hash 97) with the others null gives 97*37*37 = 132793.
        int withSessionId = (sessionId != null ? sessionId.hashCode() : 0) * 37;
        String queryId = this.queryId;
        int withQueryId = (withSessionId + (queryId != null ? queryId.hashCode() : 0)) * 37;
        String extAttr = this.extAttr;
        if (extAttr != null) {
            extAttrHash = extAttr.hashCode();
        } else {
            extAttrHash = 0;
        }
        int result = withQueryId + extAttrHash;
        // Later calls return this stored value without reading the fields again.
        this.hashCode = result;
        return result;
    }
}
