/*
 * Holds a Wire protobuf request with a scene code, a session id and an image URL as strings, plus
 * a nested string map of params. It is built empty, filled through the public fields or tag by tag
 * in fillTagValue, and copied by the copy constructor. equals and hashCode both span all four
 * fields, and the computed hash is kept in the inherited hashCode field. The static
 * changeQuickRedirect is checked at the top of each constructor and method, so an installed patch
 * that reports support takes over the call.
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
public final class ImageUnderstandReqPB extends Message {
    public static final String DEFAULT_IMAGEURL = "";
    public static final String DEFAULT_SCENECODE = "";
    public static final String DEFAULT_SESSIONID = "";
    public static final int TAG_IMAGEURL = 3;
    public static final int TAG_PARAMS = 4;
    public static final int TAG_SCENECODE = 1;
    public static final int TAG_SESSIONID = 2;
    // Hot-patch hook: when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String imageUrl;
    @ProtoField(tag = 4)
    public MapStringString params;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String sceneCode;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String sessionId;

    /**
     * The default path leaves every field null; when a patch is installed, its ConstructorCode
     * runs afterSuper on the new object.
     */
    public ImageUnderstandReqPB() {
        this(proxyNewInstance());
    }

    private ImageUnderstandReqPB(ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
        }
    }

    /**
     * The one-element array carries the source to proxyCopy so a patch can build the copy itself.
     */
    public ImageUnderstandReqPB(ImageUnderstandReqPB message) {
        this(message, new Object[]{message});
    }

    private ImageUnderstandReqPB(ImageUnderstandReqPB message, Object[] args) {
        this(message, args, proxyCopy(args));
    }

    /**
     * Skips copying once a patch's afterSuper has run, and returns an empty request for a null
     * source. The four fields are assigned by reference, so source and copy hold the same params
     * object.
     */
    private ImageUnderstandReqPB(ImageUnderstandReqPB message, Object[] args, ConstructorCode code) {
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
        this.imageUrl = message.imageUrl;
        this.params = message.params;
    }

    /**
     * Yields null unless a patch is installed.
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
        // Null or any other class falls through to false; another ImageUnderstandReqPB is equal
        // only if all four fields match under the inherited two-argument equals.
        if (obj instanceof ImageUnderstandReqPB) {
            ImageUnderstandReqPB imageUnderstandReqPB = (ImageUnderstandReqPB) obj;
            if (equals(this.sceneCode, imageUnderstandReqPB.sceneCode) && equals(this.sessionId, imageUnderstandReqPB.sessionId) && equals(this.imageUrl, imageUnderstandReqPB.imageUrl) && equals(this.params, imageUnderstandReqPB.params)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the field for tags 1 to 4 and returns this so calls chain; tag 5 or any other value is
     * ignored. The casts throw ClassCastException on a value of the wrong type, and null clears
     * the field.
     */
    public ImageUnderstandReqPB fillTagValue(int tag, Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 carry tag and value, slots 2 and 3 their types, and slot 4 the return
            // type.
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = int.class;
            args[1] = value;
            args[3] = Object.class;
            args[4] = ImageUnderstandReqPB.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
            if (result.isSupported) {
                return (ImageUnderstandReqPB) result.result;
            }
        }
        if (tag == 1) {
            this.sceneCode = (String) value;
        } else if (tag == 2) {
            this.sessionId = (String) value;
        } else if (tag == 3) {
            this.imageUrl = (String) value;
        } else if (tag == 4) {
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
        // Reuses a non-zero cached hash; the cached value is not refreshed when fields change
        // afterwards, and a result of 0 is computed again each time.
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        String sceneCode = this.sceneCode;
        // Sums and multiplies over the fields in tag order: with only imageUrl = "a" (hash 97),
        // sceneCode and sessionId give 0, imageUrl gives 97*37 = 3589, and null params adds 0,
        // leaving 3589.
        hash = (sceneCode != null ? sceneCode.hashCode() : 0) * 37;
        String sessionId = this.sessionId;
        hash = (hash + (sessionId != null ? sessionId.hashCode() : 0)) * 37;
        String imageUrl = this.imageUrl;
        hash = (hash + (imageUrl != null ? imageUrl.hashCode() : 0)) * 37;
        MapStringString params = this.params;
        hash = hash + (params != null ? params.hashCode() : 0);
        this.hashCode = hash;
        return hash;
    }
}
