/*
 * Carries four public String fields, sessionId, queryId, extAttr and itemId, on a Wire Message.
 * The copy constructor, equals and hashCode all cover the same four fields, so a copy equals its
 * source and hashes the same. equals and hashCode first defer to PatchProxy when the static
 * patchRedirect is set and the proxy supports the call. Otherwise hashCode caches its value in the
 * inherited hashCode field.
 */
package com.pelrilia.leopard.mmkit.rtc.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;

import java.io.Serializable;

/**
 * @description:放音接口的Model
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwMediaPlayModel extends Message implements Serializable {
    public static ChangeQuickRedirect patchRedirect;
    public String sessionId;
    public String queryId;
    public String extAttr;
    public String itemId;

    public MmgwMediaPlayModel() {
    }

    /**
     * Copies the four references; a null source yields an all-null model whose hash is not yet
     * cached.
     */
    public MmgwMediaPlayModel(MmgwMediaPlayModel mmgwMediaPlayModel) {
        super();
        if (mmgwMediaPlayModel == null) {
            return;
        }
        this.sessionId = mmgwMediaPlayModel.sessionId;
        this.queryId = mmgwMediaPlayModel.queryId;
        this.extAttr = mmgwMediaPlayModel.extAttr;
        this.itemId = mmgwMediaPlayModel.itemId;
    }

    /**
     * Beyond the proxy and identity shortcuts, equal only to another MmgwMediaPlayModel whose four
     * fields all match pairwise.
     */
    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "2", Object.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MmgwMediaPlayModel)) {
            return false;
        }
        MmgwMediaPlayModel mmgwMediaPlayModel = (MmgwMediaPlayModel) obj;
        if (equals(this.sessionId, mmgwMediaPlayModel.sessionId) && equals(this.queryId, mmgwMediaPlayModel.queryId) && equals(this.extAttr, mmgwMediaPlayModel.extAttr) && equals(this.itemId, mmgwMediaPlayModel.itemId)) {
            return true;
        }
        return false;
    }

    /**
     * Adds the field hashes in the order sessionId, queryId, extAttr, itemId, multiplying the
     * running sum by 37 before each next field, with null as 0. Reordering the steps would change
     * every resulting hash.
     */
    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", int.class);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
        }
        // 0 stands for not yet computed, so an all-null model is recomputed on each call. A
        // nonzero cache is returned even after a field changes.
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        String sessionIdValue = this.sessionId;
        int h1 = (sessionIdValue != null ? sessionIdValue.hashCode() : 0) * 37;
        String queryIdValue = this.queryId;
        int h2 = (h1 + (queryIdValue != null ? queryIdValue.hashCode() : 0)) * 37;
        String extAttrValue = this.extAttr;
        int h3 = (h2 + (extAttrValue != null ? extAttrValue.hashCode() : 0)) * 37;
        String itemIdValue = this.itemId;
        // With sessionId "a" (97) and the rest null, the steps give 97 * 37 = 3589, then 132793,
        // then 4913341, which is the result.
        int computed = h3 + (itemIdValue != null ? itemIdValue.hashCode() : 0);
        this.hashCode = computed;
        return computed;
    }
}
