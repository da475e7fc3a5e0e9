/*
 * Holds three public String fields, session_id, code and msg, on a Wire Message. The copy
 * constructor, equals and hashCode all use these same three fields. equals and hashCode first
 * defer to PatchProxy when the static patchRedirect is set and the proxy supports the call.
 * Otherwise hashCode caches its result in the inherited hashCode field.
 */
package com.pelrilia.leopard.mmkit.rtc.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;

import java.io.Serializable;

/**
 * @description: 打开会话接口返回的Model
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwOpenSessionRespModel extends Message implements Serializable {
    public static ChangeQuickRedirect patchRedirect;

    public String session_id;
    public String code;
    public String msg;

    public MmgwOpenSessionRespModel() {
    }

    /**
     * Copies the three references; a null source leaves them null and the hash uncached.
     */
    public MmgwOpenSessionRespModel(MmgwOpenSessionRespModel mmgwOpenSessionRespModel) {
        super();
        if (mmgwOpenSessionRespModel == null) {
            return;
        }
        this.session_id = mmgwOpenSessionRespModel.session_id;
        this.code = mmgwOpenSessionRespModel.code;
        this.msg = mmgwOpenSessionRespModel.msg;
    }

    /**
     * Apart from the proxy and identity shortcuts, equal only to another MmgwOpenSessionRespModel
     * whose session_id, code and msg all match.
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
        if (!(obj instanceof MmgwOpenSessionRespModel)) {
            return false;
        }
        MmgwOpenSessionRespModel mmgwOpenSessionRespModel = (MmgwOpenSessionRespModel) obj;
        if (equals(this.session_id, mmgwOpenSessionRespModel.session_id) && equals(this.code, mmgwOpenSessionRespModel.code) && equals(this.msg, mmgwOpenSessionRespModel.msg)) {
            return true;
        }
        return false;
    }

    /**
     * Computes (session_id * 37 + code) * 37 + msg over the field hashes, with null counting as 0.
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
        int hash = this.hashCode;
        // Zero marks an unset cache, so an all-null response is rehashed on each call, and a
        // nonzero value is returned even if a field later changes.
        if (hash != 0) {
            return hash;
        }
        String sessionIdValue = this.session_id;
        int lastHash = 0;
        int h1 = (sessionIdValue != null ? sessionIdValue.hashCode() : 0) * 37;
        String codeValue = this.code;
        int h2 = (h1 + (codeValue != null ? codeValue.hashCode() : 0)) * 37;
        String msgValue = this.msg;
        if (msgValue != null) {
            lastHash = msgValue.hashCode();
        }
        // With session_id and msg null and code "0" (hash 48): 0 * 37 = 0, then 48 * 37 = 1776,
        // plus 0 gives 1776.
        int computed = h2 + lastHash;
        this.hashCode = computed;
        return computed;
    }
}
