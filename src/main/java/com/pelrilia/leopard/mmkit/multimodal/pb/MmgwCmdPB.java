/*
 * Defines the Wire protobuf envelope for a command, with seven fields tagged 1 to 7: a version
 * string, an MmgwCmdTypePB command type, a binary data payload, and unique_id, user_id, product_id
 * and biz strings. Each method first asks PatchProxy when patchRedirect is set and uses its result
 * if it is supported. Otherwise the copy constructor copies all seven fields and fillTagValue
 * assigns one by tag for chained building. equals and hashCode both walk the seven fields in tag
 * order, and the hash is cached in the inherited hashCode field.
 */
package com.pelrilia.leopard.mmkit.multimodal.pb;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public final class MmgwCmdPB extends Message {
    public static final String DEFAULT_BIZ = "";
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

    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Unset fields remain null; no code here fills in this default type or the empty data
     * constant.
     */
    public static final MmgwCmdTypePB DEFAULT_MMGW_CMD_TYPE = MmgwCmdTypePB.UNKNOWN;
    public static final ByteString DEFAULT_DATA = ByteString.EMPTY;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String version;
    @ProtoField(tag = 2, type = Message.Datatype.ENUM)
    public MmgwCmdTypePB mmgw_cmd_type;
    /**
     * The payload is opaque bytes here; no method in this class parses or checks it.
     */
    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public ByteString data;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String unique_id;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String user_id;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String product_id;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String biz;

    public MmgwCmdPB() {
        super();
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Shallow copy: the new message refers to the same strings, enum constant and ByteString as
     * pb. A null pb, or constructor code returned by the proxy, leaves every field null.
     */
    public MmgwCmdPB(MmgwCmdPB pb) {
        super();
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = {pb};
            ConstructorCode code = PatchProxy.proxy(redirect, "2", args);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        if (pb == null) {
            return;
        }
        this.version = pb.version;
        this.mmgw_cmd_type = pb.mmgw_cmd_type;
        this.data = pb.data;
        this.unique_id = pb.unique_id;
        this.user_id = pb.user_id;
        this.product_id = pb.product_id;
        this.biz = pb.biz;
    }

    @Override
    public boolean equals(Object o) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "3", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Returns true for the same instance; otherwise o must be an MmgwCmdPB whose seven fields
        // all match, compared in tag order and stopping at the first mismatch.
        if (o != this) {
            return (o instanceof MmgwCmdPB) && equals(this.version, ((MmgwCmdPB) o).version) && equals(this.mmgw_cmd_type, ((MmgwCmdPB) o).mmgw_cmd_type) && equals(this.data, ((MmgwCmdPB) o).data) && equals(this.unique_id, ((MmgwCmdPB) o).unique_id) && equals(this.user_id, ((MmgwCmdPB) o).user_id) && equals(this.product_id, ((MmgwCmdPB) o).product_id) && equals(this.biz, ((MmgwCmdPB) o).biz);
        }
        return true;
    }

    /**
     * Returns this for chaining. Tag 2 expects an MmgwCmdTypePB, tag 3 a ByteString and the other
     * tags Strings; a mismatched value throws ClassCastException, and any tag outside 1 to 7 is
     * ignored.
     */
    public MmgwCmdPB fillTagValue(int tag, Object value) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = int.class;
            args[1] = value;
            args[3] = Object.class;
            args[4] = MmgwCmdPB.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
            if (result.isSupported) {
                return (MmgwCmdPB) result.result;
            }
        }
        switch (tag) {
            case 1:
                this.version = (String) value;
                return this;
            case 2:
                this.mmgw_cmd_type = (MmgwCmdTypePB) value;
                return this;
            case 3:
                this.data = (ByteString) value;
                return this;
            case 4:
                this.unique_id = (String) value;
                return this;
            case 5:
                this.user_id = (String) value;
                return this;
            case 6:
                this.product_id = (String) value;
                return this;
            case 7:
                this.biz = (String) value;
                return this;
            default:
                return this;
        }
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // 0 means not yet computed, so a message with every field null recomputes on each call.
        // The hash folds the fields in tag order, multiplying by 37 before each addition, and int
        // overflow simply wraps.
        int hash = this.hashCode;
        if (hash == 0) {
            String version = this.version;
            int afterVersion = (version != null ? version.hashCode() : 0) * 37;
            MmgwCmdTypePB cmdType = this.mmgw_cmd_type;
            // Enum hashCode is identity-based, so a hash that includes a non-null mmgw_cmd_type is
            // not stable across process runs.
            int afterData = ((afterVersion + (cmdType != null ? cmdType.hashCode() : 0)) * 37) + (this.data != null ? this.data.hashCode() : 0);
            int afterDataScaled = afterData * 37;
            String uniqueId = this.unique_id;
            int afterUniqueId = (afterDataScaled + (uniqueId != null ? uniqueId.hashCode() : 0)) * 37;
            String userId = this.user_id;
            int afterUserId = (afterUniqueId + (userId != null ? userId.hashCode() : 0)) * 37;
            String productId = this.product_id;
            int afterProductId = (afterUserId + (productId != null ? productId.hashCode() : 0)) * 37;
            String biz = this.biz;
            // Example: with only product_id "a" set, the result is 97 * 37 + 0 = 3589; with only
            // biz "a" set, it is 97.
            hash = afterProductId + (biz != null ? biz.hashCode() : 0);
            this.hashCode = hash;
        }
        return hash;
    }
}
