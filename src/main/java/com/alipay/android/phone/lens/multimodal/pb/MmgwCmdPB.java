/*
 * Holds one gateway command as a Wire protobuf message with seven optional fields: a version, a
 * command type, a raw byte payload, three identity strings and a biz string. Values arrive either
 * field by field through fillTagValue, keyed by the numbers in the TAG_ constants, or all at once
 * through the copy constructor. equals and hashCode both walk the seven fields in tag order 1 to
 * 7. Each of those three methods first offers the call to patchRedirect and returns its result
 * when that result is supported.
 */
package com.alipay.android.phone.lens.multimodal.pb;

import com.pelrilia.leopard.mmkit.multimodal.pb.MmgwCmdTypePB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.Message.Datatype;
import com.squareup.wire.ProtoField;

import okio.ByteString;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class MmgwCmdPB extends Message {
    /**
     * Defaults give the value an unset field stands for. Neither constructor assigns them, so a
     * fresh message holds null in every field rather than these values.
     */
    public static final MmgwCmdTypePB DEFAULT_MMGW_CMD_TYPE = MmgwCmdTypePB.UNKNOWN;
    public static final String DEFAULT_BIZ = "";
    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;
    public static final String DEFAULT_PRODUCT_ID = "";
    public static final String DEFAULT_UNIQUE_ID = "";
    public static final String DEFAULT_USER_ID = "";
    public static final String DEFAULT_VERSION = "";
    public static final int TAG_BIZ = 7;
    public static final int TAG_DATA = 3;
    public static final int TAG_MMGW_CMD_TYPE = 2;
    public static final int TAG_PRODUCT_ID = 6;
    public static final int TAG_UNIQUE_ID = 4;
    public static final int TAG_USER_ID = 5;
    public static final int TAG_VERSION = 1;
    // Hot-patch hook; when set, method calls may be redirected to a patch.
    public static ChangeQuickRedirect patchRedirect;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String biz;
    /**
     * Stored as an okio ByteString, so equals and hashCode go by the byte content rather than by
     * object identity.
     */
    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public ByteString data;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String product_id;
    @ProtoField(tag = 2, type = Message.Datatype.ENUM)
    public MmgwCmdTypePB mmgw_cmd_type;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String unique_id;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String user_id;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String version;

    /**
     * Leaves every field null; callers fill it through fillTagValue or by direct assignment.
     */
    public MmgwCmdPB() {
    }

    /**
     * Copies all seven field references from builder. A null builder gives the same all-null
     * message as the no-argument constructor.
     */
    public MmgwCmdPB(MmgwCmdPB builder) {
        super();
        if (builder != null) {
            this.version = builder.version;
            this.mmgw_cmd_type = builder.mmgw_cmd_type;
            this.data = builder.data;
            this.unique_id = builder.unique_id;
            this.user_id = builder.user_id;
            this.product_id = builder.product_id;
            this.biz = builder.biz;
        }
    }

    public final boolean equals(Object obj) {
        boolean z = true;
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "3", Object.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // The identity shortcut comes first. The type check then returns false for null or any
        // other class before the cast below can throw.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MmgwCmdPB)) {
            return false;
        }
        MmgwCmdPB mmgwCmdPB = (MmgwCmdPB) obj;
        // Compares field by field with the inherited null-safe two-argument equals, in tag order,
        // and stops at the first mismatch. Two null fields count as equal, but null and an empty
        // string do not.
        if (!(equals(this.version, mmgwCmdPB.version) && equals(this.mmgw_cmd_type, mmgwCmdPB.mmgw_cmd_type) && equals(this.data, mmgwCmdPB.data) && equals(this.unique_id, mmgwCmdPB.unique_id) && equals(this.user_id, mmgwCmdPB.user_id) && equals(this.product_id, mmgwCmdPB.product_id) && equals(this.biz, mmgwCmdPB.biz))) {
            z = false;
        }
        return z;
    }

    /**
     * Sets the field whose tag is i to obj and returns this, so calls can chain. A tag outside 1
     * to 7 changes nothing, a null obj clears the field, and an obj of the wrong type for its tag
     * throws ClassCastException. For example, fillTagValue(3, ByteString.EMPTY) sets data to the
     * empty payload.
     */
    public final MmgwCmdPB fillTagValue(int i, Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i), obj, Integer.TYPE, Object.class, MmgwCmdPB.class}, this, redirect, "4");
            if (proxy.isSupported) {
                return (MmgwCmdPB) proxy.result;
            }
        }
        switch (i) {
            case 1:
                this.version = (String) obj;
                break;
            case 2:
                this.mmgw_cmd_type = (MmgwCmdTypePB) obj;
                break;
            case 3:
                this.data = (ByteString) obj;
                break;
            case 4:
                this.unique_id = (String) obj;
                break;
            case 5:
                this.user_id = (String) obj;
                break;
            case 6:
                this.product_id = (String) obj;
                break;
            case 7:
                this.biz = (String) obj;
                break;
        }
        return this;
    }

    public final int hashCode() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "5", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose fields hash to 0, such as one with every field null, is therefore
        // recomputed on each call. Neither fillTagValue nor a field write clears the cache, so all
        // fields are set before the first call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds the fields in tag order as hash * 37 + fieldHash, with 0 for null. For example,
        // version "a" (hash 97) and nothing else gives 97 * 37^6, wrapped to int range.
        int hashCode = this.version != null ? this.version.hashCode() : 0;
        hashCode = hashCode * 37 + (this.mmgw_cmd_type != null ? this.mmgw_cmd_type.hashCode() : 0);
        hashCode = hashCode * 37 + (this.data != null ? this.data.hashCode() : 0);
        hashCode = hashCode * 37 + (this.unique_id != null ? this.unique_id.hashCode() : 0);
        hashCode = hashCode * 37 + (this.user_id != null ? this.user_id.hashCode() : 0);
        hashCode = hashCode * 37 + (this.product_id != null ? this.product_id.hashCode() : 0);
        hashCode = hashCode * 37 + (this.biz != null ? this.biz.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }
}
