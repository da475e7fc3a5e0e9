/*
 * Describes a command as a version, an MmgwCmdTypePB type, pb_data and several identifying
 * strings, held in a Serializable Message value object. Its copy constructor, equals and hashCode
 * each defer to the static patch redirect when it is set. Equality and hashing cover seven of the
 * eight fields and leave out queryId. They therefore agree with each other, but commands that
 * differ only in queryId count as equal.
 */
package com.alipay.android.phone.lens.rtc.model;

import com.pelrilia.leopard.mmkit.multimodal.pb.MmgwCmdTypePB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;

import java.io.Serializable;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product")
public final class MmgwCmdModel extends Message implements Serializable {

    // Hot-patch hook; when set, the methods below may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public String version;

    public MmgwCmdTypePB mmgw_cmd_type;

    public String pb_data;

    public String unique_id;

    public String user_id;

    public String product_id;

    public String biz;

    /**
     * Copied by the copy constructor, but not part of equals or hashCode.
     */
    public String queryId;

    public MmgwCmdModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Copies all eight fields by reference, queryId included, so mmgw_cmd_type is the same object
     * as in the source. A null argument leaves every field null. When patched constructor code is
     * returned, it replaces the copy.
     */
    public MmgwCmdModel(MmgwCmdModel builder) {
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
        this.version = builder.version;
        this.mmgw_cmd_type = builder.mmgw_cmd_type;
        this.pb_data = builder.pb_data;
        this.unique_id = builder.unique_id;
        this.user_id = builder.user_id;
        this.product_id = builder.product_id;
        this.biz = builder.biz;
        this.queryId = builder.queryId;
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
        if (!(other instanceof MmgwCmdModel)) {
            return false;
        }
        MmgwCmdModel o = (MmgwCmdModel) other;
        // Any field added to this chain must also be folded into hashCode, or equal commands could
        // hash differently.
        return equals(version, o.version)
                && equals(mmgw_cmd_type, o.mmgw_cmd_type)
                && equals(pb_data, o.pb_data)
                && equals(unique_id, o.unique_id)
                && equals(user_id, o.user_id)
                && equals(product_id, o.product_id)
                && equals(biz, o.biz);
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
        // Hashes are folded in the same order as equals, using multiplier 37 and 0 for null. A
        // command whose only non-null field is biz "a" hashes to 97, while one with only
        // product_id "a" reaches 97*37=3589 after the final step. Larger values wrap around on int
        // overflow. The result is cached in the inherited hashCode field unless it is 0.
        if (this.hashCode == 0) {
            int result = (this.version != null ? version.hashCode() : 0);
            result = result * 37 + (mmgw_cmd_type != null ? mmgw_cmd_type.hashCode() : 0);
            result = result * 37 + (pb_data != null ? pb_data.hashCode() : 0);
            result = result * 37 + (unique_id != null ? unique_id.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (product_id != null ? product_id.hashCode() : 0);
            result = result * 37 + (biz != null ? biz.hashCode() : 0);
            this.hashCode = result;
        }
        return this.hashCode;
    }
}
