/*
 * Defines a Wire protobuf message with three string fields, session_id, code and msg, tagged 1 to
 * 3. Every method first consults patchRedirect and returns the PatchProxy result when it is
 * supported. Otherwise the copy constructor copies the three fields, fillTagValue assigns one by
 * tag, and equals and hashCode stay consistent by both covering exactly these three fields.
 */
package com.pelrilia.leopard.mmkit.multimodal.pb;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public final class MmgwCloseSessionRespPB extends Message {
    /**
     * The DEFAULT_ strings are not assigned to any field here, so an unset code or msg reads as
     * null.
     */
    public static final String DEFAULT_CODE = "";
    public static final String DEFAULT_MSG = "";
    public static final String DEFAULT_SESSION_ID = "";
    public static final int TAG_CODE = 2;
    public static final int TAG_MSG = 3;
    public static final int TAG_SESSION_ID = 1;

    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect patchRedirect;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String session_id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String code;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String msg;

    public MmgwCloseSessionRespPB() {
        super();
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * If the proxy supplies constructor code, this returns before copying and leaves all fields
     * null; a null pb also yields an empty message.
     */
    public MmgwCloseSessionRespPB(MmgwCloseSessionRespPB pb) {
        super();
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = {pb};
            ConstructorCode code = PatchProxy.proxy(redirect, "1", args);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        if (pb == null) {
            return;
        }
        this.session_id = pb.session_id;
        this.code = pb.code;
        this.msg = pb.msg;
    }

    @Override
    public boolean equals(Object o) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "2", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The same instance returns true at once; otherwise all three fields must match, so two
        // messages with the same session_id but a different code are unequal.
        if (o != this) {
            return (o instanceof MmgwCloseSessionRespPB) && equals(this.session_id, ((MmgwCloseSessionRespPB) o).session_id) && equals(this.code, ((MmgwCloseSessionRespPB) o).code) && equals(this.msg, ((MmgwCloseSessionRespPB) o).msg);
        }
        return true;
    }

    /**
     * Returns this for chaining; unknown tags are ignored, and a value that is not a String throws
     * ClassCastException.
     */
    public MmgwCloseSessionRespPB fillTagValue(int tag, Object value) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = int.class;
            args[1] = value;
            args[3] = Object.class;
            args[4] = MmgwCloseSessionRespPB.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
            if (result.isSupported) {
                return (MmgwCloseSessionRespPB) result.result;
            }
        }
        switch (tag) {
            case 1:
                this.session_id = (String) value;
                return this;
            case 2:
                this.code = (String) value;
                return this;
            case 3:
                this.msg = (String) value;
                return this;
            default:
                return this;
        }
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Zero marks an uncomputed cache, so the fold below reruns whenever its result is 0.
        // Example: session_id "a", code "b" and msg null give (97 * 37 + 98) * 37 + 0 = 136419.
        int hash = this.hashCode;
        if (hash == 0) {
            String sessionId = this.session_id;
            int afterSessionId = (sessionId != null ? sessionId.hashCode() : 0) * 37;
            String code = this.code;
            int afterCode = (afterSessionId + (code != null ? code.hashCode() : 0)) * 37;
            String msg = this.msg;
            // Any change to which fields are folded here must be mirrored in equals, or equal
            // messages could hash differently.
            hash = afterCode + (msg != null ? msg.hashCode() : 0);
            this.hashCode = hash;
        }
        return hash;
    }
}
