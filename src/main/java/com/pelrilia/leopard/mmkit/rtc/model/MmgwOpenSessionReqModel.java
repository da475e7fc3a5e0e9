/*
 * Holds ten public fields, nine Strings and a nullable Boolean mute, on a Wire Message that
 * callers fill directly. The copy constructor, equals and hashCode each cover all ten fields, so a
 * copy equals its source and hashes the same. equals and hashCode first pass the call to
 * PatchProxy when the static patchRedirect is set and return its result if supported. Otherwise
 * hashCode caches its value in the inherited hashCode field.
 */
package com.pelrilia.leopard.mmkit.rtc.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;

import java.io.Serializable;

/**
 * @description: 打开会话请求的Model
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwOpenSessionReqModel extends Message implements Serializable {
    public static ChangeQuickRedirect patchRedirect;

    public String session_id;
    public String query_id;
    public String product_id;
    public String biz;
    public String uid;
    public String server_config;
    /**
     * Boxed, so it has three states: null, true and false. Null adds 0 in hashCode.
     */
    public Boolean mute;
    public String biz_param;
    public String role_options;
    public String type;

    public MmgwOpenSessionReqModel() {
    }

    /**
     * Copies each reference, mute included, so the copy shares the same Boolean object; a null
     * source leaves all ten fields null.
     */
    public MmgwOpenSessionReqModel(MmgwOpenSessionReqModel mmgwOpenSessionReqModel) {
        super();
        if (mmgwOpenSessionReqModel == null) {
            return;
        }
        this.session_id = mmgwOpenSessionReqModel.session_id;
        this.query_id = mmgwOpenSessionReqModel.query_id;
        this.product_id = mmgwOpenSessionReqModel.product_id;
        this.biz = mmgwOpenSessionReqModel.biz;
        this.uid = mmgwOpenSessionReqModel.uid;
        this.server_config = mmgwOpenSessionReqModel.server_config;
        this.mute = mmgwOpenSessionReqModel.mute;
        this.biz_param = mmgwOpenSessionReqModel.biz_param;
        this.role_options = mmgwOpenSessionReqModel.role_options;
        this.type = mmgwOpenSessionReqModel.type;
    }

    /**
     * After the proxy and identity checks, returns true only for another MmgwOpenSessionReqModel
     * whose ten fields all match. product_id is checked before query_id, which does not change the
     * outcome.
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
        if (!(obj instanceof MmgwOpenSessionReqModel)) {
            return false;
        }
        MmgwOpenSessionReqModel mmgwOpenSessionReqModel = (MmgwOpenSessionReqModel) obj;
        if (equals(this.session_id, mmgwOpenSessionReqModel.session_id) && equals(this.product_id, mmgwOpenSessionReqModel.product_id) && equals(this.query_id, mmgwOpenSessionReqModel.query_id) && equals(this.biz, mmgwOpenSessionReqModel.biz) && equals(this.uid, mmgwOpenSessionReqModel.uid) && equals(this.server_config, mmgwOpenSessionReqModel.server_config) && equals(this.mute, mmgwOpenSessionReqModel.mute) && equals(this.biz_param, mmgwOpenSessionReqModel.biz_param) && equals(this.role_options, mmgwOpenSessionReqModel.role_options) && equals(this.type, mmgwOpenSessionReqModel.type)) {
            return true;
        }
        return false;
    }

    /**
     * Walks the fields in declaration order, multiplying the running sum by 37 before adding each
     * next field's hash, with null as 0. mute uses Boolean's hash: 1231 for true, 1237 for false.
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
        // A cached 0 means not yet computed; an all-null request hashes to 0 and so is recomputed
        // on each call.
        int hash = this.hashCode;
        if (hash == 0) {
            String sessionIdValue = this.session_id;
            int lastHash = 0;
            int h1 = (sessionIdValue != null ? sessionIdValue.hashCode() : 0) * 37;
            String queryIdValue = this.query_id;
            int h2 = (h1 + (queryIdValue != null ? queryIdValue.hashCode() : 0)) * 37;
            String productIdValue = this.product_id;
            int h3 = (h2 + (productIdValue != null ? productIdValue.hashCode() : 0)) * 37;
            String bizValue = this.biz;
            int h4 = (h3 + (bizValue != null ? bizValue.hashCode() : 0)) * 37;
            String uidValue = this.uid;
            int h5 = (h4 + (uidValue != null ? uidValue.hashCode() : 0)) * 37;
            String serverConfigValue = this.server_config;
            int h6 = (h5 + (serverConfigValue != null ? serverConfigValue.hashCode() : 0)) * 37;
            Boolean muteValue = this.mute;
            // With only mute set to true: h7 = 1231 * 37 = 45547, h8 = 1685239 and h9 = 62353843.
            // The final hash is also 62353843 because type is null.
            int h7 = (h6 + (muteValue != null ? muteValue.hashCode() : 0)) * 37;
            String bizParamValue = this.biz_param;
            int h8 = (h7 + (bizParamValue != null ? bizParamValue.hashCode() : 0)) * 37;
            String roleOptionsValue = this.role_options;
            int h9 = (h8 + (roleOptionsValue != null ? roleOptionsValue.hashCode() : 0)) * 37;
            String typeValue = this.type;
            if (typeValue != null) {
                lastHash = typeValue.hashCode();
            }
            // Ten multiplications by 37 overflow int for typical strings. Java wraps silently, so
            // negative hashes are normal.
            hash = h9 + lastHash;
            this.hashCode = hash;
        }
        return hash;
    }
}
