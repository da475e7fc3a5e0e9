/*
 * Reply message delivered to the streamAsr observer, mapped to protobuf through the Wire
 * annotations on its nine fields, one of which nests a VadEventVOPB. Fields are filled directly or
 * by tag number through fillTagValue, and the copy constructor starts a new message from an
 * existing one. equals and hashCode cover all nine fields, the hash being cached in the hashCode
 * field inherited from Message. Every constructor and method first checks changeQuickRedirect and
 * lets an installed patch take over the call.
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

@MpaasClassInfo(ExportJarName="api", Level="product", Product="默认业务", BundleName="com-pelrilia-android-phone-lifeassistant-leopard")
public final class AsrResultPB extends Message {
    public static final int TAG_EXTINFO = 9;
    public static final int TAG_FINISHED = 8;
    public static final int TAG_QUERYID = 5;
    public static final int TAG_RESULTCODE = 2;
    public static final int TAG_RESULTMSG = 3;
    public static final int TAG_SESSIONID = 4;
    public static final int TAG_SUCCESS = 1;
    public static final int TAG_TEXT = 6;
    public static final int TAG_VADEVENT = 7;
    // Set by the hotfix framework when a patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults for the scalar fields; nothing here assigns them, so a new instance reads success
     * and finished as null rather than false.
     */
    public static final Boolean DEFAULT_SUCCESS = false;
    public static final Integer DEFAULT_RESULTCODE = 0;
    public static final String DEFAULT_RESULTMSG = "";
    public static final String DEFAULT_SESSIONID = "";
    public static final String DEFAULT_QUERYID = "";
    public static final String DEFAULT_TEXT = "";
    public static final Boolean DEFAULT_FINISHED = false;

    @ProtoField(tag = 9)
    public MapStringString extInfo;
    @ProtoField(tag = 8, type = Message.Datatype.BOOL)
    public Boolean finished;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public Integer resultCode;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String resultMsg;
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public Boolean success;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String sessionId;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String queryId;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String text;
    @ProtoField(tag = 7)
    public VadEventVOPB vadEvent;

    /**
     * Leaves every field null unless an installed patch supplies constructor code, which then runs
     * instead.
     */
    public AsrResultPB() {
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

    public AsrResultPB(AsrResultPB builder) {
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
        // Copies the nine fields by reference, so vadEvent and extInfo are the same objects as in
        // the source; a null source yields an all-null message.
        if (builder != null) {
            this.success = builder.success;
            this.resultCode = builder.resultCode;
            this.resultMsg = builder.resultMsg;
            this.sessionId = builder.sessionId;
            this.queryId = builder.queryId;
            this.text = builder.text;
            this.vadEvent = builder.vadEvent;
            this.finished = builder.finished;
            this.extInfo = builder.extInfo;
        }
    }

    public AsrResultPB fillTagValue(int tag, Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = {tag, value, int.class, Object.class, AsrResultPB.class};
            PatchProxyResult patchResult = PatchProxy.proxy(os, this, redirect, "4");
            if (patchResult.isSupported) {
                return (AsrResultPB) patchResult.result;
            }
        }
        // Sets the field for the given tag and returns this; tags outside 1 to 9 are ignored, and
        // passing a String for tag 7 throws ClassCastException because that tag expects a
        // VadEventVOPB.
        switch (tag) {
            case 1:
                this.success = (Boolean) value;
                return this;
            case 2:
                this.resultCode = (Integer) value;
                return this;
            case 3:
                this.resultMsg = (String) value;
                return this;
            case 4:
                this.sessionId = (String) value;
                return this;
            case 5:
                this.queryId = (String) value;
                return this;
            case 6:
                this.text = (String) value;
                return this;
            case 7:
                this.vadEvent = (VadEventVOPB) value;
                return this;
            case 8:
                this.finished = (Boolean) value;
                return this;
            case 9:
                this.extInfo = (MapStringString) value;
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
        if (!(obj instanceof AsrResultPB)) {
            return false;
        }
        AsrResultPB o = (AsrResultPB) obj;
        // Null-safe comparison of all nine fields in tag order, with vadEvent compared through
        // VadEventVOPB.equals; the first mismatch ends the check.
        return equals(this.success, o.success) && equals(this.resultCode, o.resultCode) && equals(this.resultMsg, o.resultMsg) && equals(this.sessionId, o.sessionId) && equals(this.queryId, o.queryId) && equals(this.text, o.text) && equals(this.vadEvent, o.vadEvent) && equals(this.finished, o.finished) && equals(this.extInfo, o.extInfo);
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
        // Reuses the cached hash when non-zero; a hash that works out to exactly 0 is recomputed
        // on each call.
        int result = this.hashCode;
        if (result == 0) {
            Boolean success = this.success;
            // Folds the nine field hashes in tag order, multiplying by 37 after each addition;
            // with only finished set to true, hash1 to hash7 stay 0, Boolean.TRUE adds 1231 at
            // hash8, and one multiplication gives 45547.
            int hash1 = (success != null ? success.hashCode() : 0) * 37;
            Integer resultCode = this.resultCode;
            int hash2 = (hash1 + (resultCode != null ? resultCode.hashCode() : 0)) * 37;
            String resultMsg = this.resultMsg;
            int hash3 = (hash2 + (resultMsg != null ? resultMsg.hashCode() : 0)) * 37;
            String sessionId = this.sessionId;
            int hash4 = (hash3 + (sessionId != null ? sessionId.hashCode() : 0)) * 37;
            String queryId = this.queryId;
            int hash5 = (hash4 + (queryId != null ? queryId.hashCode() : 0)) * 37;
            String text = this.text;
            int hash6 = (hash5 + (text != null ? text.hashCode() : 0)) * 37;
            VadEventVOPB vadEvent = this.vadEvent;
            int hash7 = (hash6 + (vadEvent != null ? vadEvent.hashCode() : 0)) * 37;
            Boolean finished = this.finished;
            int hash8 = (hash7 + (finished != null ? finished.hashCode() : 0)) * 37;
            MapStringString extInfo = this.extInfo;
            result = hash8 + (extInfo != null ? extInfo.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }
}
