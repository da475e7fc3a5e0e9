/*
 * Holds the reply to a session open request as three strings: session_id, code and msg, with value
 * semantics. The copy constructor duplicates another reply, equals matches the three fields, and
 * hashCode combines them and keeps the result in the inherited cache field. When the static
 * changeQuickRedirect hook is set and PatchProxy supplies a result, that result replaces the rest
 * of the member's body.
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
 * 创建RTC会话响应
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public final class MmgwOpenSessionRespModel extends Message implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String session_id;
    public String code;
    public String msg;

    public MmgwOpenSessionRespModel() {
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
     * Copies the three references from the source. A null source leaves the reply with every field
     * null.
     */
    public MmgwOpenSessionRespModel(MmgwOpenSessionRespModel mmgwOpenSessionRespModel) {
        super();
        if (changeQuickRedirect != null) {
            Object[] os = {mmgwOpenSessionRespModel};
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", os);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        if (mmgwOpenSessionRespModel == null) {
            return;
        }
        this.session_id = mmgwOpenSessionRespModel.session_id;
        this.code = mmgwOpenSessionRespModel.code;
        this.msg = mmgwOpenSessionRespModel.msg;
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
        // The class is final, so only instances of this exact class pass. Any other Message type
        // fails here, even if it holds equal strings.
        if (!(o instanceof MmgwOpenSessionRespModel)) {
            return false;
        }
        MmgwOpenSessionRespModel mmgwOpenSessionRespModel = (MmgwOpenSessionRespModel) o;
        return equals(this.session_id, mmgwOpenSessionRespModel.session_id) && equals(this.code, mmgwOpenSessionRespModel.code) && equals(this.msg, mmgwOpenSessionRespModel.msg);
    }

    @Override // java.lang.Object
    public int hashCode() {
        int msgHash;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // A cached value of 0 means not yet computed, so a reply whose fields all hash to 0 is
        // hashed again each time.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        String sessionId = this.session_id;
        // Position matters. Code "a" alone gives 97*37 = 3589, while msg "a" alone gives just 97,
        // so swapping values between fields changes the hash.
        int withSessionId = (sessionId != null ? sessionId.hashCode() : 0) * 37;
        String code = this.code;
        int withCode = (withSessionId + (code != null ? code.hashCode() : 0)) * 37;
        String msg = this.msg;
        if (msg != null) {
            msgHash = msg.hashCode();
        } else {
            msgHash = 0;
        }
        int result = withCode + msgHash;
        // Caches the result, and later calls return it without reading the fields.
        this.hashCode = result;
        return result;
    }
}
