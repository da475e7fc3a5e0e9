/*
 * Holds a Wire protobuf request made of a repeated list of ChatShareItemVOPB entries and a nested
 * string map of params. It is filled through the public fields or by tag through fillTagValue and
 * copied with a copy constructor. equals and hashCode are computed over both fields, and the hash
 * is cached in the inherited hashCode field. Each constructor and method first checks the static
 * changeQuickRedirect, and a patch that reports support supplies the result instead.
 */
package com.alipay.cognicore.biz.service.rpc.chat.req;

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatShareItemVOPB;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public final class ChatShareReqPB extends Message {
    /**
     * Shared empty default for the list; Collections.emptyList is immutable, so adding to it
     * throws UnsupportedOperationException.
     */
    public static final List<ChatShareItemVOPB> DEFAULT_CHATLIST = Collections.emptyList();
    public static final int TAG_CHATLIST = 1;
    public static final int TAG_PARAMS = 2;
    // Hot-patch hook: when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The REPEATED label makes tag 1 a list of nested messages.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 1)
    public List<ChatShareItemVOPB> chatList;
    @ProtoField(tag = 2)
    public MapStringString params;

    /**
     * Starts with both fields null; a ConstructorCode from proxyNewInstance, when present, has
     * afterSuper run on the new instance.
     */
    public ChatShareReqPB() {
        this(proxyNewInstance());
    }

    private ChatShareReqPB(ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
        }
    }

    public ChatShareReqPB(ChatShareReqPB message) {
        this(message, new Object[]{message});
    }

    private ChatShareReqPB(ChatShareReqPB message, Object[] args) {
        this(message, args, proxyCopy(args));
    }

    /**
     * Construction handled by a patch skips the copy, and a null source leaves both fields null.
     * The list goes through Message.copyOf, while params is assigned by reference, so both
     * instances share one params object.
     */
    private ChatShareReqPB(ChatShareReqPB message, Object[] args, ConstructorCode code) {
        // A patch may replace the argument handed to the super constructor.
        super();
        if (code != null) {
            code.afterSuper(this);
            return;
        }
        if (message == null) {
            return;
        }
        this.chatList = Message.copyOf(message.chatList);
        this.params = message.params;
    }

    private static ConstructorCode proxyNewInstance() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return redirect != null ? PatchProxy.proxy(redirect, "1") : null;
    }

    private static ConstructorCode proxyCopy(Object[] args) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return redirect != null ? PatchProxy.proxy(redirect, "2", args) : null;
    }

    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "3", Object.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (obj == this) {
            return true;
        }
        // Anything that is not a ChatShareReqPB, including null, is unequal; otherwise the list
        // and params must both match under the inherited two-argument equals.
        if (!(obj instanceof ChatShareReqPB)) {
            return false;
        }
        ChatShareReqPB chatShareReqPB = (ChatShareReqPB) obj;
        if (!equals(this.chatList, chatShareReqPB.chatList) || !equals(this.params, chatShareReqPB.params)) {
            return false;
        }
        return true;
    }

    /**
     * Assigns by tag and returns this for chaining: tag 1 stores Message.immutableCopyOf of the
     * given list, tag 2 casts to MapStringString, and any other tag is ignored. A value of the
     * wrong type throws ClassCastException.
     */
    public ChatShareReqPB fillTagValue(int tag, Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Tag and value go in slots 0 and 1, their declared types in 2 and 3, and the return
            // type in 4.
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = int.class;
            args[1] = value;
            args[3] = Object.class;
            args[4] = ChatShareReqPB.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
            if (result.isSupported) {
                return (ChatShareReqPB) result.result;
            }
        }
        if (tag != 1) {
            if (tag == 2) {
                this.params = (MapStringString) value;
            }
        } else {
            this.chatList = Message.immutableCopyOf((List) value);
        }
        return this;
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // A cached non-zero hash is returned without recomputing, so later field changes do not
        // alter it.
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        List<ChatShareItemVOPB> chatList = this.chatList;
        // A null list counts as 1 here rather than 0, so a null list and an empty list (whose List
        // hash is 1) both give 37 before params is added; with params null, the result is 37.
        hash = (chatList != null ? chatList.hashCode() : 1) * 37;
        MapStringString params = this.params;
        hash = hash + (params != null ? params.hashCode() : 0);
        this.hashCode = hash;
        return hash;
    }
}
