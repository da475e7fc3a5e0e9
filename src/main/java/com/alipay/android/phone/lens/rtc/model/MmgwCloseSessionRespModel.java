/*
 * Holds the reply to a session close as three strings, session_id, code and msg, in a Message
 * value object that can be Java-serialized. The copy constructor, equals and hashCode each try the
 * static patch redirect first. They fall back to the code here, which treats all three fields
 * together as the identity of a reply.
 */
package com.alipay.android.phone.lens.rtc.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;

import java.io.Serializable;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product")
public final class MmgwCloseSessionRespModel extends Message implements Serializable {

    // Hot-patch hook; when set, the methods below may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public String session_id;

    public String code;

    public String msg;

    public MmgwCloseSessionRespModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    /**
     * Copies all three fields by reference, and a null argument leaves them null. If the patch
     * hook returns constructor code, only that code runs and nothing is copied.
     */
    public MmgwCloseSessionRespModel(MmgwCloseSessionRespModel builder) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "1", new Object[]{builder});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        if (builder == null) {
            return;
        }
        this.session_id = builder.session_id;
        this.code = builder.code;
        this.msg = builder.msg;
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
        if (!(other instanceof MmgwCloseSessionRespModel)) {
            return false;
        }
        MmgwCloseSessionRespModel o = (MmgwCloseSessionRespModel) other;
        // Fields are compared in declaration order, and the chain stops at the first mismatch.
        return equals(session_id, o.session_id)
                && equals(code, o.code)
                && equals(msg, o.msg);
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
        // Folds the three hashes as result*37 plus the next one, with nulls counting 0. For
        // example, session_id null, code "a" and msg null gives 0*37+97=97, then 97*37+0=3589. The
        // value is cached in the inherited hashCode field, so a reply that folds to 0 is
        // recomputed each call, and a field assigned after the first call is not reflected.
        if (this.hashCode == 0) {
            int result = (this.session_id != null ? session_id.hashCode() : 0);
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            this.hashCode = result;
        }
        return this.hashCode;
    }
}
