/*
 * Defines a two-field Wire protobuf message carrying a session_id and a reason string, tagged 1
 * and 2. Each method defers to PatchProxy when patchRedirect is set and the proxy reports support.
 * Otherwise it runs its own body: the copy constructor copies both fields, fillTagValue sets one
 * of them by tag, and equals and hashCode both cover the same two fields.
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
public final class MmgwCloseSessionReqPB extends Message {
    /**
     * Both fields start null; the DEFAULT_ values are only constants here and are never assigned
     * to unset fields.
     */
    public static final String DEFAULT_REASON = "";
    public static final String DEFAULT_SESSION_ID = "";
    public static final int TAG_REASON = 2;
    public static final int TAG_SESSION_ID = 1;

    // Hot-patch hook; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect patchRedirect;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String session_id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String reason;

    public MmgwCloseSessionReqPB() {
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
     * A null pb leaves both fields null; otherwise the new message shares pb's String references.
     */
    public MmgwCloseSessionReqPB(MmgwCloseSessionReqPB pb) {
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
        this.reason = pb.reason;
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
        // Two messages are equal only when both session_id and reason match; an object of another
        // message type is never equal, even if it holds the same strings.
        if (o != this) {
            return (o instanceof MmgwCloseSessionReqPB) && equals(this.session_id, ((MmgwCloseSessionReqPB) o).session_id) && equals(this.reason, ((MmgwCloseSessionReqPB) o).reason);
        }
        return true;
    }

    /**
     * Returns this so calls can chain; tags other than 1 and 2 change nothing, and a non-String
     * value throws ClassCastException.
     */
    public MmgwCloseSessionReqPB fillTagValue(int tag, Object value) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = int.class;
            args[1] = value;
            args[3] = Object.class;
            args[4] = MmgwCloseSessionReqPB.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
            if (result.isSupported) {
                return (MmgwCloseSessionReqPB) result.result;
            }
        }
        switch (tag) {
            case 1:
                this.session_id = (String) value;
                return this;
            case 2:
                this.reason = (String) value;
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
        // Returns the cached value unless it is 0; because 0 marks an uncomputed hash, a message
        // with both fields null recomputes on each call.
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        String sessionId = this.session_id;
        // Example: session_id "a" and reason null give 97 * 37 + 0 = 3589, which is then cached.
        int afterSessionId = (sessionId != null ? sessionId.hashCode() : 0) * 37;
        String reason = this.reason;
        int computed = afterSessionId + (reason != null ? reason.hashCode() : 0);
        this.hashCode = computed;
        return computed;
    }
}
