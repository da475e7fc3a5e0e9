/*
 * Request message for the streamAsr call, mapped to protobuf by the Wire annotations on its seven
 * fields. Callers fill fields directly or by tag number through fillTagValue, and the copy
 * constructor starts a new message from an existing one. equals and hashCode cover the same seven
 * fields, with the hash cached in the hashCode field inherited from Message. Every constructor and
 * method first checks changeQuickRedirect and lets an installed patch take over the call.
 */
package com.pelrilia.leopard.speech.grpc.pb;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="默认业务", BundleName="com-pelrilia-android-phone-lifeassistant-leopard")
public final class AsrReqPB extends Message {
    public static final int TAG_INPUTBYTES = 6;
    public static final int TAG_INPUTDATA = 5;
    public static final int TAG_INPUTMETHOD = 4;
    public static final int TAG_PARAMS = 7;
    public static final int TAG_QUERYID = 3;
    public static final int TAG_SESSIONID = 2;
    public static final int TAG_STREAMID = 1;
    // Set by the hotfix framework when a patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Default values for the scalar fields; no constructor here assigns them, so a new instance
     * holds nulls until fields are set.
     */
    public static final Long DEFAULT_STREAMID = 0L;
    public static final String DEFAULT_SESSIONID = "";
    public static final String DEFAULT_QUERYID = "";
    public static final String DEFAULT_INPUTMETHOD = "";
    public static final String DEFAULT_INPUTDATA = "";
    public static final ByteString DEFAULT_INPUTBYTES = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long streamId;
    @ProtoField(tag = 6, type = Message.Datatype.BYTES)
    public ByteString inputBytes;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String inputData;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String inputMethod;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String queryId;
    /**
     * No type is given, so the annotation's default message type applies and the value is encoded
     * as a nested MapStringString.
     */
    @ProtoField(tag = 7)
    public MapStringString params;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String sessionId;

    /**
     * Leaves all fields null; when a patch is installed and PatchProxy returns constructor code,
     * that code runs against this instance instead of the normal body.
     */
    public AsrReqPB() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public AsrReqPB(AsrReqPB builder) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = {builder};
            ConstructorCode code = PatchProxy.proxy(redirect, "2", os);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // A null source leaves every field null; fields are copied by reference, so the new
        // message shares the same ByteString and MapStringString objects as the source.
        if (builder != null) {
            this.streamId = builder.streamId;
            this.sessionId = builder.sessionId;
            this.queryId = builder.queryId;
            this.inputMethod = builder.inputMethod;
            this.inputData = builder.inputData;
            this.inputBytes = builder.inputBytes;
            this.params = builder.params;
        }
    }

    public AsrReqPB fillTagValue(int tag, Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = {tag, value, int.class, Object.class, AsrReqPB.class};
            PatchProxyResult patchResult = PatchProxy.proxy(os, this, redirect, "4");
            if (patchResult.isSupported) {
                return (AsrReqPB) patchResult.result;
            }
        }
        // Sets the field whose tag matches and returns this for chaining; an unknown tag changes
        // nothing, a null value clears the field, and a value of the wrong type throws
        // ClassCastException, e.g. fillTagValue(1, 5) fails because the boxed Integer is not a
        // Long.
        switch (tag) {
            case 1:
                this.streamId = (Long) value;
                return this;
            case 2:
                this.sessionId = (String) value;
                return this;
            case 3:
                this.queryId = (String) value;
                return this;
            case 4:
                this.inputMethod = (String) value;
                return this;
            case 5:
                this.inputData = (String) value;
                return this;
            case 6:
                this.inputBytes = (ByteString) value;
                return this;
            case 7:
                this.params = (MapStringString) value;
                return this;
            default:
                return this;
        }
    }

    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(obj, this, redirect, "3", Object.class, boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AsrReqPB)) {
            return false;
        }
        AsrReqPB o = (AsrReqPB) obj;
        // Compares field by field with the null-safe two-argument equals from Message, stopping at
        // the first difference; two messages with all fields null are equal.
        return equals(this.streamId, o.streamId) && equals(this.sessionId, o.sessionId) && equals(this.queryId, o.queryId) && equals(this.inputMethod, o.inputMethod) && equals(this.inputData, o.inputData) && equals(this.inputBytes, o.inputBytes) && equals(this.params, o.params);
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "5", int.class);
            if (patchResult.isSupported) {
                return (Integer) patchResult.result;
            }
        }
        // A cached value of 0 means not yet computed, so a message whose hash really is 0
        // recomputes it on every call.
        int result = this.hashCode;
        if (result == 0) {
            Long streamId = this.streamId;
            // Each step adds the next field's hash (null counts as 0) and multiplies by 37; with
            // streamId 1 and everything else null the total reaches 37^6 = 2565726409 after six
            // multiplications, which wraps to -1729240887 in int.
            int hash1 = (streamId != null ? streamId.hashCode() : 0) * 37;
            String sessionId = this.sessionId;
            int hash2 = (hash1 + (sessionId != null ? sessionId.hashCode() : 0)) * 37;
            String queryId = this.queryId;
            int hash3 = (hash2 + (queryId != null ? queryId.hashCode() : 0)) * 37;
            String inputMethod = this.inputMethod;
            int hash4 = (hash3 + (inputMethod != null ? inputMethod.hashCode() : 0)) * 37;
            String inputData = this.inputData;
            int hash5 = (hash4 + (inputData != null ? inputData.hashCode() : 0)) * 37;
            ByteString inputBytes = this.inputBytes;
            int hash6 = (hash5 + (inputBytes != null ? inputBytes.hashCode() : 0)) * 37;
            MapStringString params = this.params;
            result = hash6 + (params != null ? params.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
