/*
 * Holds a Wire protobuf request with five optional fields: scene code, session id, file URL and
 * file format strings, plus a nested string map of params. Values arrive through the public fields
 * or by tag through fillTagValue, and the copy constructor duplicates all five. equals and
 * hashCode cover every field, and the hash is cached in the inherited hashCode field after the
 * first computation. Before running its own logic, each constructor and method asks the static
 * changeQuickRedirect for a patch and returns the patch's result when it reports support.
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
public final class FileUnderstandReqPB extends Message {
    public static final String DEFAULT_FILEFORMAT = "";
    public static final String DEFAULT_FILEURL = "";
    public static final String DEFAULT_SCENECODE = "";
    public static final String DEFAULT_SESSIONID = "";
    public static final int TAG_FILEFORMAT = 4;
    public static final int TAG_FILEURL = 3;
    public static final int TAG_PARAMS = 5;
    public static final int TAG_SCENECODE = 1;
    public static final int TAG_SESSIONID = 2;
    // Hot-patch hook: when set, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String fileFormat;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String fileUrl;
    @ProtoField(tag = 5)
    public MapStringString params;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String sceneCode;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String sessionId;

    /**
     * Creates an empty request; a non-null ConstructorCode from proxyNewInstance gets its
     * afterSuper hook run on the fresh instance.
     */
    public FileUnderstandReqPB() {
        this(proxyNewInstance());
    }

    private FileUnderstandReqPB(ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
        }
    }

    /**
     * The source is also wrapped in an array so proxyCopy can pass it to a patch.
     */
    public FileUnderstandReqPB(FileUnderstandReqPB message) {
        this(message, new Object[]{message});
    }

    private FileUnderstandReqPB(FileUnderstandReqPB message, Object[] args) {
        this(message, args, proxyCopy(args));
    }

    /**
     * Returns early when a patch ran afterSuper or when the source is null; otherwise it copies
     * the five fields by reference, so params is shared with the source.
     */
    private FileUnderstandReqPB(FileUnderstandReqPB message, Object[] args, ConstructorCode code) {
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
        this.fileUrl = message.fileUrl;
        this.fileFormat = message.fileFormat;
        this.params = message.params;
    }

    /**
     * Null when no patch is installed, which keeps the constructor on its default path.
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
        // Matches only another FileUnderstandReqPB whose five fields are all equal under the
        // inherited two-argument equals; the && chain stops at the first mismatch.
        if (obj instanceof FileUnderstandReqPB) {
            FileUnderstandReqPB fileUnderstandReqPB = (FileUnderstandReqPB) obj;
            if (equals(this.sceneCode, fileUnderstandReqPB.sceneCode) && equals(this.sessionId, fileUnderstandReqPB.sessionId) && equals(this.fileUrl, fileUnderstandReqPB.fileUrl) && equals(this.fileFormat, fileUnderstandReqPB.fileFormat) && equals(this.params, fileUnderstandReqPB.params)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores value in the field for tags 1 to 5 and returns this; other tags are ignored. Every
     * branch casts, so a wrong type throws ClassCastException, while null simply clears the field.
     */
    public FileUnderstandReqPB fillTagValue(int tag, Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments occupy slots 0 and 1, their declared types slots 2 and 3, and the return
            // type slot 4.
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = int.class;
            args[1] = value;
            args[3] = Object.class;
            args[4] = FileUnderstandReqPB.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
            if (result.isSupported) {
                return (FileUnderstandReqPB) result.result;
            }
        }
        if (tag == 1) {
            this.sceneCode = (String) value;
        } else if (tag == 2) {
            this.sessionId = (String) value;
        } else if (tag == 3) {
            this.fileUrl = (String) value;
        } else if (tag == 4) {
            this.fileFormat = (String) value;
        } else if (tag == 5) {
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
        // Zero doubles as not yet computed, so a cached non-zero hash is reused even if fields
        // have changed since, and a true hash of 0 is recomputed on each call.
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        String sceneCode = this.sceneCode;
        // Each field is added and the sum multiplied by 37, with params added last and not
        // multiplied: with only fileFormat = "a" (hash 97), the steps give 0, 0, 0, then 97*37 =
        // 3589, plus 0 for params, so 3589.
        hash = (sceneCode != null ? sceneCode.hashCode() : 0) * 37;
        String sessionId = this.sessionId;
        hash = (hash + (sessionId != null ? sessionId.hashCode() : 0)) * 37;
        String fileUrl = this.fileUrl;
        hash = (hash + (fileUrl != null ? fileUrl.hashCode() : 0)) * 37;
        String fileFormat = this.fileFormat;
        hash = (hash + (fileFormat != null ? fileFormat.hashCode() : 0)) * 37;
        MapStringString params = this.params;
        hash = hash + (params != null ? params.hashCode() : 0);
        this.hashCode = hash;
        return hash;
    }
}
