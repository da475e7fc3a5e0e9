/*
 * Holds three public, nullable fields, String text, Boolean end and Integer chunk_id, on a Wire
 * Message. The copy constructor, equals and hashCode all cover these three fields. equals and
 * hashCode first defer to PatchProxy when the static patchRedirect is set and the proxy supports
 * the call. Otherwise hashCode caches its value in the inherited hashCode field.
 */
package com.pelrilia.leopard.mmkit.rtc.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;

import java.io.Serializable;

/**
 * @description: 文字Model
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwTextModel extends Message implements Serializable {
    public static ChangeQuickRedirect patchRedirect;
    public String text;
    public Boolean end;
    public Integer chunk_id;

    public MmgwTextModel() {
    }

    /**
     * Copies the three references; a null source leaves an all-null model with no cached hash.
     */
    public MmgwTextModel(MmgwTextModel mmgwTextModel) {
        super();
        if (mmgwTextModel == null) {
            return;
        }
        this.text = mmgwTextModel.text;
        this.end = mmgwTextModel.end;
        this.chunk_id = mmgwTextModel.chunk_id;
    }

    /**
     * After the proxy and identity shortcuts, equal only to another MmgwTextModel with matching
     * text, end and chunk_id.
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
        if (!(obj instanceof MmgwTextModel)) {
            return false;
        }
        MmgwTextModel mmgwTextModel = (MmgwTextModel) obj;
        if (equals(this.text, mmgwTextModel.text) && equals(this.end, mmgwTextModel.end) && equals(this.chunk_id, mmgwTextModel.chunk_id)) {
            return true;
        }
        return false;
    }

    /**
     * Uses Boolean's hash for end (1231 for true, 1237 for false) and Integer's hash, which is its
     * own value, for chunk_id. A null field adds 0.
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
        // 0 means not computed, so an all-null model is rehashed on each call. A nonzero cache is
        // returned even after a later field change.
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        String textValue = this.text;
        int h1 = (textValue != null ? textValue.hashCode() : 0) * 37;
        Boolean endValue = this.end;
        int h2 = (h1 + (endValue != null ? endValue.hashCode() : 0)) * 37;
        Integer chunkIdValue = this.chunk_id;
        // Text "a" (97), end true and chunk_id 5 give 97 * 37 = 3589, then (3589 + 1231) * 37 =
        // 178340, plus 5 = 178345.
        int computed = h2 + (chunkIdValue != null ? chunkIdValue.hashCode() : 0);
        this.hashCode = computed;
        return computed;
    }
}
