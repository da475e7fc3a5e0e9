/*
 * Represents one session event as a Wire protobuf message of four strings: session id, query id, a
 * code and a text payload. fillTagValue assigns them by tag, and the copy constructor takes them
 * from another instance. equals and hashCode compare and hash all four in tag order. Each of those
 * methods first lets patchRedirect supply the result when it is set and supported.
 */
package com.alipay.android.phone.lens.multimodal.pb;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.Message.Datatype;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwEventPB extends Message {
    /**
     * These defaults are not applied by either constructor, so unset fields stay null, and null
     * differs from "" under equals.
     */
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_DATA = "";
    public static final String DEFAULT_QUERY_ID = "";
    public static final String DEFAULT_SESSION_ID = "";
    public static final int TAG_CODE = 3;
    public static final int TAG_DATA = 4;
    public static final int TAG_QUERY_ID = 2;
    public static final int TAG_SESSION_ID = 1;
    // Hot-patch hook; when set, method calls may be redirected to a patch.
    public static ChangeQuickRedirect patchRedirect;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String code;
    /**
     * The payload here is a plain String, unlike the ByteString data in MmgwCmdPB.
     */
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String data;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String query_id;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String session_id;

    public MmgwEventPB() {
    }

    /**
     * Copies the four string references. A null builder leaves every field null.
     */
    public MmgwEventPB(MmgwEventPB builder) {
        super();
        if (builder != null) {
            this.session_id = builder.session_id;
            this.query_id = builder.query_id;
            this.code = builder.code;
            this.data = builder.data;
        }
    }

    public final boolean equals(Object obj) {
        boolean z = true;
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "2", Object.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // The identity check runs first. The type check then returns false for null or other
        // classes before the cast.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MmgwEventPB)) {
            return false;
        }
        MmgwEventPB mmgwEventPB = (MmgwEventPB) obj;
        // All four strings must match under the inherited null-safe equals, in tag order. Two
        // nulls count as equal.
        if (!(equals(this.session_id, mmgwEventPB.session_id) && equals(this.query_id, mmgwEventPB.query_id) && equals(this.code, mmgwEventPB.code) && equals(this.data, mmgwEventPB.data))) {
            z = false;
        }
        return z;
    }

    /**
     * Assigns the string for tag i and returns this. Tags outside 1 to 4 are ignored, and a
     * non-String obj throws ClassCastException.
     */
    public final MmgwEventPB fillTagValue(int i, Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i), obj, Integer.TYPE, Object.class, MmgwEventPB.class}, this, redirect, "3");
            if (proxy.isSupported) {
                return (MmgwEventPB) proxy.result;
            }
        }
        switch (i) {
            case 1:
                this.session_id = (String) obj;
                break;
            case 2:
                this.query_id = (String) obj;
                break;
            case 3:
                this.code = (String) obj;
                break;
            case 4:
                this.data = (String) obj;
                break;
        }
        return this;
    }

    public final int hashCode() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "4", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Returns the cached hash when nonzero. A message whose fields hash to 0, including one
        // with all fields null, recomputes each time.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds the fields as hash * 37 + fieldHash with 0 for null. For example, only code "A"
        // (hash 65) set gives 0, 0, 65, then 65 * 37 = 2405.
        int hashCode = this.session_id != null ? this.session_id.hashCode() : 0;
        hashCode = hashCode * 37 + (this.query_id != null ? this.query_id.hashCode() : 0);
        hashCode = hashCode * 37 + (this.code != null ? this.code.hashCode() : 0);
        hashCode = hashCode * 37 + (this.data != null ? this.data.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }
}
