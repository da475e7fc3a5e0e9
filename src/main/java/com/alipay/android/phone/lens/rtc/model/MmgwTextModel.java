/*
 * Holds a text string with a boxed end flag and a boxed chunk_id, and gives them value semantics.
 * The copy constructor duplicates another instance, equals compares the three fields, and hashCode
 * combines them once and stores the sum in the inherited cache field. When the static
 * changeQuickRedirect hook is set and PatchProxy supplies a result, that result is used instead of
 * the member's own body.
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
 * Text数据
 *
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public final class MmgwTextModel extends Message implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    /**
     * Boxed types let end and chunk_id be null, which equals keeps apart from false and 0. In
     * hashCode, however, a null chunk_id and a chunk_id of 0 both add 0.
     */
    public Boolean end;
    public Integer chunk_id;

    public MmgwTextModel() {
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
     * Copies the three references. A null source leaves text, end and chunk_id all null.
     */
    public MmgwTextModel(MmgwTextModel mmgwTextModel) {
        super();
        if (changeQuickRedirect != null) {
            Object[] os = {mmgwTextModel};
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", os);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        if (mmgwTextModel == null) {
            return;
        }
        this.text = mmgwTextModel.text;
        this.end = mmgwTextModel.end;
        this.chunk_id = mmgwTextModel.chunk_id;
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
        if (!(o instanceof MmgwTextModel)) {
            return false;
        }
        MmgwTextModel mmgwTextModel = (MmgwTextModel) o;
        return equals(this.text, mmgwTextModel.text) && equals(this.end, mmgwTextModel.end) && equals(this.chunk_id, mmgwTextModel.chunk_id);
    }

    @Override // java.lang.Object
    public int hashCode() {
        int endHash;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "3", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Zero marks "not computed", so instances whose fields hash to 0 are recomputed on every
        // call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        String text = this.text;
        int withText = (text != null ? text.hashCode() : 0) * 37;
        Boolean end = this.end;
        if (end != null) {
            endHash = end.hashCode();
        } else {
            endHash = 0;
        }
        Integer chunkId = this.chunk_id;
        // Applies the same multiply-by-37 fold. With text null, end true (1231) and chunk_id 5,
        // the result is (0+1231)*37 + 5 = 45552.
        int result = ((withText + endHash) * 37) + (chunkId != null ? chunkId.hashCode() : 0);
        // Stores the result for later calls, which return it without reading the fields.
        this.hashCode = result;
        return result;
    }
}
