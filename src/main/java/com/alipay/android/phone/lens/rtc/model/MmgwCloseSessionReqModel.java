/*
 * Carries a session identifier as a Message value object that can also be Java-serialized.
 * Construction, copying, equality and hashing each check the static changeQuickRedirect first and
 * hand control to PatchProxy when it is set. Otherwise the plain code below runs, and equality and
 * hashing depend on session_id alone.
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
public final class MmgwCloseSessionReqModel extends Message implements Serializable {

    // Hot-patch hook; when set, the methods below may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public String session_id;

    public MmgwCloseSessionReqModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Copies session_id from another instance. A null argument leaves session_id null. When the
     * patch hook supplies constructor code, the copy is skipped entirely.
     */
    public MmgwCloseSessionReqModel(MmgwCloseSessionReqModel builder) {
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
    }

    @Override
    public boolean equals(Object other) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the redirect reports isSupported, its boolean replaces the field comparison
            // below.
            PatchProxyResult proxyResult = PatchProxy.proxy(other, this, redirect, "2", Object.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof MmgwCloseSessionReqModel)) {
            return false;
        }
        MmgwCloseSessionReqModel o = (MmgwCloseSessionReqModel) other;
        return equals(session_id, o.session_id);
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
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // null session_id yields 0 and is recomputed on each call. A value such as "a" yields 97,
        // which stays cached and does not follow a later reassignment of session_id.
        if (this.hashCode == 0) {
            int result = (this.session_id != null ? session_id.hashCode() : 0);
            this.hashCode = result;
        }
        return this.hashCode;
    }
}
