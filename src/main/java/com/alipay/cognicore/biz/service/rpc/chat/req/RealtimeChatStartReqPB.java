/*
 * Holds a Wire protobuf request with a scene code, a session id and a nested string map of params.
 * New instances are empty and get their values from the public fields or from fillTagValue by tag;
 * the copy constructor duplicates all three fields. equals and hashCode are defined over the same
 * three fields, and the hash is cached in the inherited hashCode field. Each constructor and
 * method defers first to an installed patch through the static changeQuickRedirect, and returns
 * the patch's result whenever the patch reports support.
 */
package com.alipay.cognicore.biz.service.rpc.chat.req;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public final class RealtimeChatStartReqPB extends Message {
    public static final String DEFAULT_SCENECODE = "";
    public static final String DEFAULT_SESSIONID = "";
    public static final int TAG_PARAMS = 3;
    public static final int TAG_SCENECODE = 1;
    public static final int TAG_SESSIONID = 2;
    // Hot-patch hook: when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    @ProtoField(tag = 3)
    public MapStringString params;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String sceneCode;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String sessionId;

    /**
     * Starts with all fields null; when a patch supplies a ConstructorCode, its afterSuper runs on
     * the instance.
     */
    public RealtimeChatStartReqPB() {
        this(proxyNewInstance());
    }

    private RealtimeChatStartReqPB(ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
        }
    }

    /**
     * Wraps the source in an array so proxyCopy can pass it to a patch, then continues in the
     * three-argument constructor.
     */
    public RealtimeChatStartReqPB(RealtimeChatStartReqPB message) {
        this(message, new Object[]{message});
    }

    private RealtimeChatStartReqPB(RealtimeChatStartReqPB message, Object[] args) {
        this(message, args, proxyCopy(args));
    }

    /**
     * Either a patch finishes construction, or, for a non-null source, the three fields are copied
     * by reference, which leaves params shared with the source; a null source gives an empty
     * request.
     */
    private RealtimeChatStartReqPB(RealtimeChatStartReqPB message, Object[] args, ConstructorCode code) {
        // A patch may replace the argument handed to the super constructor.
        super();
        if (code != null) {
            code.afterSuper(this);
            return;
        }
        if (message == null) {
            return;
        }
        this.sceneCode = message.sceneCode;
        this.sessionId = message.sessionId;
        this.params = message.params;
    }

    /**
     * Null without a patch, so construction follows the plain path.
     */
    private static ConstructorCode proxyNewInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return redirect != null ? PatchProxy.proxy(redirect, "0") : null;
    }

    private static ConstructorCode proxyCopy(Object[] args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return redirect != null ? PatchProxy.proxy(redirect, "1", args) : null;
    }

    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "2", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (obj == this) {
            return true;
        }
        // Equal only to another RealtimeChatStartReqPB whose three fields all match under the
        // inherited two-argument equals; null and other types give false.
        if (obj instanceof RealtimeChatStartReqPB) {
            RealtimeChatStartReqPB realtimeChatStartReqPB = (RealtimeChatStartReqPB) obj;
            if (equals(this.sceneCode, realtimeChatStartReqPB.sceneCode) && equals(this.sessionId, realtimeChatStartReqPB.sessionId) && equals(this.params, realtimeChatStartReqPB.params)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tags 1 and 2 set the strings, tag 3 sets the params map, and any other tag changes nothing;
     * returns this for chaining. A mismatched value type throws ClassCastException.
     */
    public RealtimeChatStartReqPB fillTagValue(int tag, Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments go in slots 0 and 1, their types in 2 and 3, and the return type in 4.
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = int.class;
            args[1] = value;
            args[3] = Object.class;
            args[4] = RealtimeChatStartReqPB.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
            if (result.isSupported) {
                return (RealtimeChatStartReqPB) result.result;
            }
        }
        if (tag == 1) {
            this.sceneCode = (String) value;
        } else if (tag == 2) {
            this.sessionId = (String) value;
        } else if (tag == 3) {
            this.params = (MapStringString) value;
        }
        return this;
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // A cached non-zero hash is returned directly, even after fields change; a hash that
        // computes to 0 is recalculated on every call.
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        String sceneCode = this.sceneCode;
        // With sceneCode "a" (hash 97) and the rest null: 97*37 = 3589, then (3589+0)*37 = 132793,
        // plus 0 for params, gives 132793.
        hash = (sceneCode != null ? sceneCode.hashCode() : 0) * 37;
        String sessionId = this.sessionId;
        hash = (hash + (sessionId != null ? sessionId.hashCode() : 0)) * 37;
        MapStringString params = this.params;
        hash = hash + (params != null ? params.hashCode() : 0);
        this.hashCode = hash;
        return hash;
    }
}
