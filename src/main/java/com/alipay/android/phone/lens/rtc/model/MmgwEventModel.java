/*
 * Carries an event for a session as five strings in a Serializable Message, including both a
 * queryId and a query_id field. The copy constructor, equals and hashCode each hand off to the
 * static patch redirect when it is set. Otherwise they treat all five strings as the event's
 * identity.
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
public final class MmgwEventModel extends Message implements Serializable {

    // Hot-patch hook; when set, the methods below may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public String session_id;

    /**
     * Separate from query_id below; each is copied, compared and hashed on its own, so setting one
     * leaves the other unchanged.
     */
    public String queryId;

    public String query_id;

    public String code;

    public String data;

    public MmgwEventModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    /**
     * Copies the five strings, and a null argument leaves them all null. Patch constructor code,
     * when returned, replaces the copy.
     */
    public MmgwEventModel(MmgwEventModel builder) {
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
        this.queryId = builder.queryId;
        this.query_id = builder.query_id;
        this.code = builder.code;
        this.data = builder.data;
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
        if (!(other instanceof MmgwEventModel)) {
            return false;
        }
        MmgwEventModel o = (MmgwEventModel) other;
        return equals(session_id, o.session_id)
                && equals(queryId, o.queryId)
                && equals(query_id, o.query_id)
                && equals(code, o.code)
                && equals(data, o.data);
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
        // A nonzero result is stored in the inherited hashCode field and reused. Since 0 means not
        // computed, an all-null event is hashed again on every call.
        if (this.hashCode == 0) {
            // The fold order here (session_id, queryId, code, data, query_id) differs from the
            // order in equals. Both cover the same fields, but reordering these lines changes
            // every hash value. For example, only code "a" gives 97 after code, 97*37=3589 after
            // data and 3589*37=132793 after query_id.
            int result = (session_id != null ? session_id.hashCode() : 0);
            result = result * 37 + (queryId != null ? queryId.hashCode() : 0);
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            result = result * 37 + (query_id != null ? query_id.hashCode() : 0);
            this.hashCode = result;
        }
        return this.hashCode;
    }
}
