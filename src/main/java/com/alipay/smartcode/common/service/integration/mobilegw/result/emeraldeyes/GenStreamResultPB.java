/*
 * Holds one result message of seventeen fields, each bound to a wire tag number by its @ProtoField
 * annotation and the matching TAG_ constant, for Wire's Message encoding. Values arrive either all
 * at once through the copy constructor or one at a time through fillTagValue, which routes a tag
 * number to its field. equals and hashCode then walk every field in tag order, 1 to 17. The static
 * patchRedirect is shared by all instances: when it is set, equals, fillTagValue and hashCode
 * first hand the call to PatchProxy.proxy and return that result whenever it reports isSupported.
 * hashCode keeps its result in the inherited hashCode field for later calls.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
public final class GenStreamResultPB extends Message {
    /**
     * Empty-string defaults, one per string field; the fields are not initialised from them and
     * start as null.
     */
    public static final String DEFAULT_CHATQUERYID = "";
    public static final String DEFAULT_CHATSESSIONID = "";
    public static final String DEFAULT_FTT = "";
    public static final String DEFAULT_OPTYPE = "";
    public static final String DEFAULT_QUERYID = "";
    public static final String DEFAULT_RESULTMSG = "";
    public static final String DEFAULT_ROLE = "";
    public static final String DEFAULT_SCENECODE = "";
    public static final String DEFAULT_SESSIONID = "";
    public static final int TAG_APPINFO = 12;
    public static final int TAG_CHATLIST = 11;
    public static final int TAG_CHATQUERYID = 17;
    public static final int TAG_CHATSESSIONID = 16;
    public static final int TAG_DELTA = 9;
    public static final int TAG_EXTINFO = 15;
    public static final int TAG_FEEDBACKDATA = 14;
    public static final int TAG_FINISHED = 13;
    public static final int TAG_FTT = 10;
    public static final int TAG_OPTYPE = 8;
    public static final int TAG_QUERYID = 6;
    public static final int TAG_RESULTCODE = 2;
    public static final int TAG_RESULTMSG = 3;
    public static final int TAG_ROLE = 7;
    public static final int TAG_SCENECODE = 4;
    public static final int TAG_SESSIONID = 5;
    public static final int TAG_SUCCESS = 1;
    /**
     * Static, so one value governs every instance; while it is null, each method below runs its
     * own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Boxed defaults for the non-string scalars: false for the booleans and 0 for the int32 result
     * code.
     */
    public static final Boolean DEFAULT_SUCCESS = false;
    public static final Integer DEFAULT_RESULTCODE = 0;
    /**
     * Read from DEFAULT_SUCCESS, and DEFAULT_FINISHED is read from DEFAULT_DELTA, so the three
     * must stay declared in this order to be initialised; all three end up false.
     */
    public static final Boolean DEFAULT_DELTA = DEFAULT_SUCCESS;
    /**
     * Collections.emptyList() is an immutable list shared by every reader of this constant.
     */
    public static final List<ChatAnswerItemVOPB> DEFAULT_CHATLIST = Collections.emptyList();
    public static final Boolean DEFAULT_FINISHED = DEFAULT_DELTA;

    /**
     * appInfo, feedbackData and extInfo name no Datatype, so the annotation's default type
     * applies; every other field names its scalar type explicitly.
     */
    @ProtoField(tag = TAG_APPINFO)
    public AppInfoVOPB appInfo;
    /**
     * REPEATED maps the tag to a list; fillTagValue stores it through Message.immutableCopyOf
     * rather than keeping the caller's list.
     */
    @ProtoField(tag = TAG_CHATLIST, label = Message.Label.REPEATED)
    public List<ChatAnswerItemVOPB> chatList;
    @ProtoField(tag = TAG_CHATQUERYID, type = Message.Datatype.STRING)
    public String chatQueryId;
    @ProtoField(tag = TAG_CHATSESSIONID, type = Message.Datatype.STRING)
    public String chatSessionId;
    @ProtoField(tag = TAG_DELTA, type = Message.Datatype.BOOL)
    public Boolean delta;
    @ProtoField(tag = TAG_EXTINFO)
    public MapStringString extInfo;
    @ProtoField(tag = TAG_FEEDBACKDATA)
    public MapStringString feedbackData;
    @ProtoField(tag = TAG_FINISHED, type = Message.Datatype.BOOL)
    public Boolean finished;
    @ProtoField(tag = TAG_FTT, type = Message.Datatype.STRING)
    public String ftt;
    @ProtoField(tag = TAG_OPTYPE, type = Message.Datatype.STRING)
    public String opType;
    @ProtoField(tag = TAG_QUERYID, type = Message.Datatype.STRING)
    public String queryId;
    @ProtoField(tag = TAG_RESULTCODE, type = Message.Datatype.INT32)
    public Integer resultCode;
    @ProtoField(tag = TAG_RESULTMSG, type = Message.Datatype.STRING)
    public String resultMsg;
    @ProtoField(tag = TAG_ROLE, type = Message.Datatype.STRING)
    public String role;
    @ProtoField(tag = TAG_SCENECODE, type = Message.Datatype.STRING)
    public String sceneCode;
    @ProtoField(tag = TAG_SESSIONID, type = Message.Datatype.STRING)
    public String sessionId;
    @ProtoField(tag = TAG_SUCCESS, type = Message.Datatype.BOOL)
    public Boolean success;

    /**
     * All fields start as null; callers fill them through fillTagValue or by assigning the public
     * fields.
     */
    public GenStreamResultPB() {
    }

    /**
     * Copies every field from another instance; a null source gives an all-null message instead of
     * throwing.
     */
    public GenStreamResultPB(GenStreamResultPB genStreamResultPB) {
        super();
        if (genStreamResultPB == null) {
            return;
        }
        // These fields share references with the source, so a mutable value such as appInfo or
        // feedbackData is the same object in both messages; only chatList goes through
        // Message.copyOf.
        this.success = genStreamResultPB.success;
        this.resultCode = genStreamResultPB.resultCode;
        this.resultMsg = genStreamResultPB.resultMsg;
        this.sceneCode = genStreamResultPB.sceneCode;
        this.sessionId = genStreamResultPB.sessionId;
        this.queryId = genStreamResultPB.queryId;
        this.role = genStreamResultPB.role;
        this.opType = genStreamResultPB.opType;
        this.delta = genStreamResultPB.delta;
        this.ftt = genStreamResultPB.ftt;
        this.chatList = Message.copyOf(genStreamResultPB.chatList);
        this.appInfo = genStreamResultPB.appInfo;
        this.finished = genStreamResultPB.finished;
        this.feedbackData = genStreamResultPB.feedbackData;
        this.extInfo = genStreamResultPB.extInfo;
        this.chatSessionId = genStreamResultPB.chatSessionId;
        this.chatQueryId = genStreamResultPB.chatQueryId;
    }

    /**
     * Equal when the other object is a GenStreamResultPB whose seventeen fields each match, using
     * the inherited equals helpers.
     */
    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "3", Object.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (obj == this) {
            return true;
        }
        // A null argument or another type fails instanceof and yields false.
        if (obj instanceof GenStreamResultPB) {
            GenStreamResultPB genStreamResultPB = (GenStreamResultPB) obj;
            // The && chain stops at the first mismatch, in tag order; chatList is cast to List<?>
            // so the list overload of the helper is chosen.
            if (equals(this.success, genStreamResultPB.success) && equals(this.resultCode, genStreamResultPB.resultCode) && equals(this.resultMsg, genStreamResultPB.resultMsg) && equals(this.sceneCode, genStreamResultPB.sceneCode) && equals(this.sessionId, genStreamResultPB.sessionId) && equals(this.queryId, genStreamResultPB.queryId) && equals(this.role, genStreamResultPB.role) && equals(this.opType, genStreamResultPB.opType) && equals(this.delta, genStreamResultPB.delta) && equals(this.ftt, genStreamResultPB.ftt) && equals((List<?>) this.chatList, (List<?>) genStreamResultPB.chatList) && equals(this.appInfo, genStreamResultPB.appInfo) && equals(this.finished, genStreamResultPB.finished) && equals(this.feedbackData, genStreamResultPB.feedbackData) && equals(this.extInfo, genStreamResultPB.extInfo) && equals(this.chatSessionId, genStreamResultPB.chatSessionId) && equals(this.chatQueryId, genStreamResultPB.chatQueryId)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Sets the field for tag number i to obj and returns this, so calls can be chained.
     */
    public GenStreamResultPB fillTagValue(int i, Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{i, obj, Integer.TYPE, Object.class, GenStreamResultPB.class}, this, changeQuickRedirect, "4");
            if (proxy.isSupported) {
                return (GenStreamResultPB) proxy.result;
            }
        }
        // obj is cast to the field's type, so a value of the wrong type throws ClassCastException;
        // e.g. tag 2 with a String fails the Integer cast.
        switch (i) {
            case TAG_SUCCESS:
                this.success = (Boolean) obj;
                return this;
            case TAG_RESULTCODE:
                this.resultCode = (Integer) obj;
                return this;
            case TAG_RESULTMSG:
                this.resultMsg = (String) obj;
                return this;
            case TAG_SCENECODE:
                this.sceneCode = (String) obj;
                return this;
            case TAG_SESSIONID:
                this.sessionId = (String) obj;
                return this;
            case TAG_QUERYID:
                this.queryId = (String) obj;
                return this;
            case TAG_ROLE:
                this.role = (String) obj;
                return this;
            case TAG_OPTYPE:
                this.opType = (String) obj;
                return this;
            case TAG_DELTA:
                this.delta = (Boolean) obj;
                return this;
            case TAG_FTT:
                this.ftt = (String) obj;
                return this;
            case TAG_CHATLIST:
                // The stored list comes from immutableCopyOf, so later changes to the caller's
                // list are not seen here.
                this.chatList = Message.immutableCopyOf((List) obj);
                return this;
            case TAG_APPINFO:
                this.appInfo = (AppInfoVOPB) obj;
                return this;
            case TAG_FINISHED:
                this.finished = (Boolean) obj;
                return this;
            case TAG_FEEDBACKDATA:
                this.feedbackData = (MapStringString) obj;
                return this;
            case TAG_EXTINFO:
                this.extInfo = (MapStringString) obj;
                return this;
            case TAG_CHATSESSIONID:
                this.chatSessionId = (String) obj;
                return this;
            // This case uses the literal 17 instead of TAG_CHATQUERYID, so the two must be kept
            // equal by hand.
            case 17:
                this.chatQueryId = (String) obj;
                return this;
            // Unknown tag numbers are ignored and the message comes back unchanged.
            default:
                return this;
        }
    }

    /**
     * Folds every field into one int by the usual multiply-by-37-and-add scheme, in tag order.
     */
    @Override // com.squareup.wire.Message
    public int hashCode() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "5", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // A cached value of 0 is read as not yet computed, so a hash that really is 0 would be
        // recomputed on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        Boolean success = this.success;
        // The first field is multiplied by 37 with nothing before it, hence the + 0; a null field
        // adds 0 at its step.
        int hashCode = ((success != null ? success.hashCode() : 0) * 37) + 0;
        Integer resultCode = this.resultCode;
        int hashCode2 = (hashCode + (resultCode != null ? resultCode.hashCode() : 0)) * 37;
        String resultMsg = this.resultMsg;
        int hashCode3 = (hashCode2 + (resultMsg != null ? resultMsg.hashCode() : 0)) * 37;
        String sceneCode = this.sceneCode;
        int hashCode4 = (hashCode3 + (sceneCode != null ? sceneCode.hashCode() : 0)) * 37;
        String sessionId = this.sessionId;
        int hashCode5 = (hashCode4 + (sessionId != null ? sessionId.hashCode() : 0)) * 37;
        String queryId = this.queryId;
        int hashCode6 = (hashCode5 + (queryId != null ? queryId.hashCode() : 0)) * 37;
        String role = this.role;
        int hashCode7 = (hashCode6 + (role != null ? role.hashCode() : 0)) * 37;
        String opType = this.opType;
        int hashCode8 = (hashCode7 + (opType != null ? opType.hashCode() : 0)) * 37;
        Boolean delta = this.delta;
        int hashCode9 = (hashCode8 + (delta != null ? delta.hashCode() : 0)) * 37;
        String ftt = this.ftt;
        int hashCode10 = (hashCode9 + (ftt != null ? ftt.hashCode() : 0)) * 37;
        List<ChatAnswerItemVOPB> chatList = this.chatList;
        // A null chatList adds 1 rather than 0. With every field null, that 1 is multiplied by 37
        // six times, giving 2565726409, which wraps in int arithmetic to -1729240887; being
        // non-zero, it is cached.
        int hashCode11 = (hashCode10 + (chatList != null ? chatList.hashCode() : 1)) * 37;
        AppInfoVOPB appInfo = this.appInfo;
        int hashCode12 = (hashCode11 + (appInfo != null ? appInfo.hashCode() : 0)) * 37;
        Boolean finished = this.finished;
        int hashCode13 = (hashCode12 + (finished != null ? finished.hashCode() : 0)) * 37;
        MapStringString feedbackData = this.feedbackData;
        int hashCode14 = (hashCode13 + (feedbackData != null ? feedbackData.hashCode() : 0)) * 37;
        MapStringString extInfo = this.extInfo;
        int hashCode15 = (hashCode14 + (extInfo != null ? extInfo.hashCode() : 0)) * 37;
        String chatSessionId = this.chatSessionId;
        int hashCode16 = (hashCode15 + (chatSessionId != null ? chatSessionId.hashCode() : 0)) * 37;
        String chatQueryId = this.chatQueryId;
        // The last field is added without a final multiply by 37.
        int hashCode17 = hashCode16 + (chatQueryId != null ? chatQueryId.hashCode() : 0);
        this.hashCode = hashCode17;
        return hashCode17;
    }
}
