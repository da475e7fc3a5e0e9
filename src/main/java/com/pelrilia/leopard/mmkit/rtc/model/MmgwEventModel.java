/*
 * Holds one event as a Wire Message with fourteen public, nullable String fields that callers
 * assign directly. The copy constructor duplicates every field, but equals compares only nine of
 * them and hashCode mixes only eight, so value equality and hashing depend on a subset of the
 * data. When the static patchRedirect is set, equals and hashCode first pass the call to
 * PatchProxy and return its result if the proxy reports support. Otherwise hashCode stores its
 * result in the hashCode field inherited from Message.
 */
package com.pelrilia.leopard.mmkit.rtc.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;

import java.io.Serializable;

/**
 * @description:事件Model
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwEventModel extends Message implements Serializable {
    /**
     * Shared by every instance; while it is null, equals and hashCode skip the proxy step.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stored separately from sessionId, and each is copied on its own; only this one takes part in
     * equals and hashCode.
     */
    public String session_id;
    public String queryId;
    /**
     * Stored separately from queryId; both are compared in equals and both feed hashCode.
     */
    public String query_id;
    public String sessionId;
    public String end_index;
    public String code;
    public String data;
    public String role_options;
    public String audio_3a_mode;
    public String audio_3a_config;
    public String audio_endpoint;
    public String item_id;
    public String tqid;
    public String creative_options;

    public MmgwEventModel() {
    }


    /**
     * Copies each field reference from the source, and a null source leaves every field null. The
     * cached hash is not copied, so the copy computes its own on first use.
     */
    public MmgwEventModel(MmgwEventModel mmgwEventModel) {
        super();
        if (mmgwEventModel == null) {
            return;
        }
        this.session_id = mmgwEventModel.session_id;
        this.queryId = mmgwEventModel.queryId;
        this.query_id = mmgwEventModel.query_id;
        this.sessionId = mmgwEventModel.sessionId;
        this.end_index = mmgwEventModel.end_index;
        this.code = mmgwEventModel.code;
        this.data = mmgwEventModel.data;
        this.role_options = mmgwEventModel.role_options;
        this.audio_3a_mode = mmgwEventModel.audio_3a_mode;
        this.audio_3a_config = mmgwEventModel.audio_3a_config;
        this.audio_endpoint = mmgwEventModel.audio_endpoint;
        this.item_id = mmgwEventModel.item_id;
        this.tqid = mmgwEventModel.tqid;
        this.creative_options = mmgwEventModel.creative_options;
    }

    /**
     * Returns the proxy's answer when patchRedirect is set and supports the call. Otherwise it
     * returns true for the same instance and false for anything that is not an MmgwEventModel. In
     * the remaining case it returns true only when all nine compared fields match through
     * Message's two-argument equals helper.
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
        if (!(obj instanceof MmgwEventModel)) {
            return false;
        }
        MmgwEventModel mmgwEventModel = (MmgwEventModel) obj;
        // sessionId, role_options, audio_3a_mode, tqid and creative_options are not compared, so
        // two events that differ only in those fields are equal.
        if (equals(this.session_id, mmgwEventModel.session_id) && equals(this.queryId, mmgwEventModel.queryId) && equals(this.query_id, mmgwEventModel.query_id) && equals(this.code, mmgwEventModel.code) && equals(this.end_index, mmgwEventModel.end_index) && equals(this.data, mmgwEventModel.data) && equals(this.audio_3a_config, mmgwEventModel.audio_3a_config) && equals(this.audio_endpoint, mmgwEventModel.audio_endpoint) && equals(this.item_id, mmgwEventModel.item_id)) {
            return true;
        }
        return false;
    }

    /**
     * Folds eight fields in a fixed order, multiplying the running sum by 37 before adding the
     * next field's hash, with null counting as 0. end_index is compared in equals but not hashed,
     * which still lets equal objects hash alike.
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
        // A cached 0 means the hash has not been computed. Because an all-null event also hashes
        // to 0, it is recomputed on every call. Once the cache is nonzero, that value is returned
        // even if a field changes afterwards.
        int hash = this.hashCode;
        if (hash == 0) {
            String sessionIdValue = this.session_id;
            int lastHash = 0;
            int h1 = (sessionIdValue != null ? sessionIdValue.hashCode() : 0) * 37;
            String queryIdValue = this.queryId;
            int h2 = (h1 + (queryIdValue != null ? queryIdValue.hashCode() : 0)) * 37;
            String codeValue = this.code;
            int h3 = (h2 + (codeValue != null ? codeValue.hashCode() : 0)) * 37;
            String dataValue = this.data;
            int h4 = (h3 + (dataValue != null ? dataValue.hashCode() : 0)) * 37;
            String audioConfigValue = this.audio_3a_config;
            int h5 = (h4 + (audioConfigValue != null ? audioConfigValue.hashCode() : 0)) * 37;
            String audioEndpointValue = this.audio_endpoint;
            int h6 = (h5 + (audioEndpointValue != null ? audioEndpointValue.hashCode() : 0)) * 37;
            String queryIdSnakeValue = this.query_id;
            int h7 = (h6 + (queryIdSnakeValue != null ? queryIdSnakeValue.hashCode() : 0)) * 37;
            String itemIdValue = this.item_id;
            if (itemIdValue != null) {
                lastHash = itemIdValue.hashCode();
            }
            // With only item_id set to "a", every earlier term is 0, so the hash is 97. Int
            // overflow from the repeated multiplications wraps silently.
            hash = h7 + lastHash;
            this.hashCode = hash;
        }
        return hash;
    }
}
