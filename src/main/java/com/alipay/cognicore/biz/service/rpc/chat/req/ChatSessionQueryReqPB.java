/*
 * Holds a Wire protobuf request with four optional fields: a scene code string, a 64-bit latest
 * time, a nested string map of params and a 32-bit page size. A request starts empty and is filled
 * through the public fields or tag by tag through fillTagValue; the copy constructor duplicates
 * all four fields. equals and hashCode cover all four fields, and hashCode caches its result in
 * the inherited hashCode field. Each constructor and method first consults the static
 * changeQuickRedirect, and when an installed patch reports support, its result replaces the code
 * below.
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
public final class ChatSessionQueryReqPB extends Message {
    public static final String DEFAULT_SCENECODE = "";
    public static final Long DEFAULT_LATESTTIME = 0L;
    public static final Integer DEFAULT_PAGESIZE = 0;
    public static final int TAG_LATESTTIME = 2;
    public static final int TAG_PAGESIZE = 4;
    public static final int TAG_PARAMS = 3;
    public static final int TAG_SCENECODE = 1;
    // Hot-patch hook: when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Carried as a signed 64-bit integer; it stays null until set.
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public Long latestTime;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public Integer pageSize;
    @ProtoField(tag = 3)
    public MapStringString params;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String sceneCode;

    /**
     * Builds a request with every field null; if proxyNewInstance returns a ConstructorCode, its
     * afterSuper hook runs on the new instance.
     */
    public ChatSessionQueryReqPB() {
        this(proxyNewInstance());
    }

    private ChatSessionQueryReqPB(ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
        }
    }

    /**
     * Wraps the source in a one-element array so proxyCopy can hand it to a patch, then continues
     * in the three-argument constructor.
     */
    public ChatSessionQueryReqPB(ChatSessionQueryReqPB message) {
        this(message, new Object[]{message});
    }

    private ChatSessionQueryReqPB(ChatSessionQueryReqPB message, Object[] args) {
        this(message, args, proxyCopy(args));
    }

    /**
     * If a patch handled construction, the field copy is skipped entirely, and a null source
     * yields an empty request. Fields are assigned by reference, so the copy and the source share
     * one params object.
     */
    private ChatSessionQueryReqPB(ChatSessionQueryReqPB message, Object[] args, ConstructorCode code) {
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
        this.latestTime = message.latestTime;
        this.params = message.params;
        this.pageSize = message.pageSize;
    }

    /**
     * Returns null when no patch is installed, which sends the calling constructor down its plain
     * path.
     */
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
        // After the identity check, only another ChatSessionQueryReqPB whose four fields all match
        // under the inherited two-argument equals is equal; null or any other class gives false.
        if (obj == this) {
            return true;
        }
        if (obj instanceof ChatSessionQueryReqPB) {
            ChatSessionQueryReqPB chatSessionQueryReqPB = (ChatSessionQueryReqPB) obj;
            if (equals(this.sceneCode, chatSessionQueryReqPB.sceneCode) && equals(this.latestTime, chatSessionQueryReqPB.latestTime) && equals(this.params, chatSessionQueryReqPB.params) && equals(this.pageSize, chatSessionQueryReqPB.pageSize)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the field that matches tag and returns this so calls can chain. An unknown tag such as
     * 0 or 5 changes nothing, a value of the wrong type throws ClassCastException from the cast,
     * and a null value clears the field.
     */
    public ChatSessionQueryReqPB fillTagValue(int tag, Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the arguments, 2 and 3 their declared types and 4 the return
            // type; they are filled out of order but end in that layout.
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = int.class;
            args[1] = value;
            args[3] = Object.class;
            args[4] = ChatSessionQueryReqPB.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
            if (result.isSupported) {
                return (ChatSessionQueryReqPB) result.result;
            }
        }
        if (tag != 1) {
            if (tag != 2) {
                if (tag != 3) {
                    if (tag == 4) {
                        this.pageSize = (Integer) value;
                    }
                } else {
                    this.params = (MapStringString) value;
                }
            } else {
                this.latestTime = (Long) value;
            }
        } else {
            this.sceneCode = (String) value;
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
        // A non-zero cached hash is returned as is, so fields set after the first call do not
        // change it; a hash that works out to 0 is recomputed on every call.
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        String sceneCode = this.sceneCode;
        // Folds the fields in tag order with multiplier 37: for sceneCode null, latestTime 5,
        // params null and pageSize 2, the steps give 5, then 185, then 185*37+2 = 6847. All fields
        // null give 0.
        hash = ((sceneCode != null ? sceneCode.hashCode() : 0) * 37) + (this.latestTime != null ? this.latestTime.hashCode() : 0);
        MapStringString params = this.params;
        hash = (hash * 37) + (params != null ? params.hashCode() : 0);
        Integer pageSize = this.pageSize;
        hash = (hash * 37) + (pageSize != null ? pageSize.hashCode() : 0);
        this.hashCode = hash;
        return hash;
    }
}
