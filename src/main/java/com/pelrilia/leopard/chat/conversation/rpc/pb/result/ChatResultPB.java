/*
 * Holds one chat result as a Wire protobuf message with fifteen tagged fields: booleans, an int,
 * strings, a list of ChatAnswerItemVOPB, an AppInfoVOPB and two string maps stored as
 * MapStringString. Each @ProtoField tag matches a TAG_ constant and a case in fillTagValue, which
 * sets a field from its tag number. The constructors, equals, fillTagValue and hashCode first
 * check the static changeQuickRedirect. When it is set and PatchProxy reports the call as
 * supported, the patched result is returned and the body below is skipped.
 */
package com.pelrilia.leopard.chat.conversation.rpc.pb.result;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.conversation.rpc.pb.model.AppInfoVOPB;
import com.pelrilia.leopard.chat.conversation.rpc.pb.model.ChatAnswerItemVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public final class ChatResultPB extends Message {
    /**
     * The constructors never assign these empty-string defaults; fields are left null unless a
     * caller sets them.
     */
    public static final String DEFAULT_FTT = "";
    public static final String DEFAULT_OPTYPE = "";
    public static final String DEFAULT_QUERYID = "";
    public static final String DEFAULT_RESULTMSG = "";
    public static final String DEFAULT_ROLE = "";
    public static final String DEFAULT_SCENECODE = "";
    public static final String DEFAULT_SESSIONID = "";
    public static final int TAG_APPINFO = 12;
    public static final int TAG_CHATLIST = 11;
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
     * This field is static and shared by every instance. While it is null, each method runs its
     * own body with no PatchProxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Boolean DEFAULT_SUCCESS = Boolean.FALSE;
    public static final Integer DEFAULT_RESULTCODE = 0;
    /**
     * DEFAULT_DELTA and then DEFAULT_FINISHED are chained from DEFAULT_SUCCESS, so all three
     * boolean defaults are Boolean.FALSE.
     */
    public static final Boolean DEFAULT_DELTA = DEFAULT_SUCCESS;
    /**
     * Collections.emptyList() is immutable and shared, so this default cannot be added to.
     */
    public static final List<ChatAnswerItemVOPB> DEFAULT_CHATLIST = Collections.emptyList();
    public static final Boolean DEFAULT_FINISHED = DEFAULT_DELTA;

    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public Boolean success;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public Integer resultCode;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String resultMsg;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String sceneCode;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String sessionId;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String queryId;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String role;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String opType;

    @ProtoField(tag = 9, type = Message.Datatype.BOOL)
    public Boolean delta;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public String ftt;

    /**
     * Tags 11, 12, 14 and 15 give no Datatype because they hold message types rather than scalars.
     */
    @ProtoField(tag = 11, label = Message.Label.REPEATED)
    public List<ChatAnswerItemVOPB> chatList;

    @ProtoField(tag = 12)
    public AppInfoVOPB appInfo;

    @ProtoField(tag = 13, type = Message.Datatype.BOOL)
    public Boolean finished;

    /**
     * feedbackData and extInfo carry string maps as a list of key/value entries, not as a
     * java.util.Map.
     */
    @ProtoField(tag = 14)
    public MapStringString feedbackData;

    @ProtoField(tag = 15)
    public MapStringString extInfo;

    /**
     * Passing null yields a message with every field null, the same as the no-argument
     * constructor.
     */
    public ChatResultPB(ChatResultPB chatResultPB) {
        this(new Object[]{chatResultPB}, chatResultPB);
    }

    private ChatResultPB(Object[] args, ChatResultPB chatResultPB) {
        // PatchProxy is asked for constructor code under id "2" only when a redirect is installed.
        // Otherwise null is passed, so the copy below runs.
        this(args, chatResultPB, changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "2", args) : null);
    }

    // An installed hot patch may replace the argument passed to the superclass and then takes over the rest.
    private ChatResultPB(Object[] args, ChatResultPB chatResultPB, ConstructorCode code) {
        super();
        if (code != null) {
            // When patched code is present, it fills the object and the field copy below is
            // skipped entirely.
            code.afterSuper(this);
            return;
        }
        if (chatResultPB == null) {
            return;
        }
        // Every field except chatList is assigned by reference, so the source and the copy share
        // the same appInfo, feedbackData and extInfo objects.
        this.success = chatResultPB.success;
        this.resultCode = chatResultPB.resultCode;
        this.resultMsg = chatResultPB.resultMsg;
        this.sceneCode = chatResultPB.sceneCode;
        this.sessionId = chatResultPB.sessionId;
        this.queryId = chatResultPB.queryId;
        this.role = chatResultPB.role;
        this.opType = chatResultPB.opType;
        this.delta = chatResultPB.delta;
        this.ftt = chatResultPB.ftt;
        // chatList goes through Message.copyOf instead of being assigned directly like the other
        // fields.
        this.chatList = Message.copyOf(chatResultPB.chatList);
        this.appInfo = chatResultPB.appInfo;
        this.finished = chatResultPB.finished;
        this.feedbackData = chatResultPB.feedbackData;
        this.extInfo = chatResultPB.extInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(obj, this, changeQuickRedirect, "3", Object.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The same object returns true at once. Otherwise obj must be a ChatResultPB, and all
        // fifteen fields must match under the inherited two-argument equals helper, in tag order.
        if (obj != this) {
            if (!(obj instanceof ChatResultPB)) {
                return false;
            }
            ChatResultPB chatResultPB = (ChatResultPB) obj;
            if (!equals(this.success, chatResultPB.success) || !equals(this.resultCode, chatResultPB.resultCode) || !equals(this.resultMsg, chatResultPB.resultMsg) || !equals(this.sceneCode, chatResultPB.sceneCode) || !equals(this.sessionId, chatResultPB.sessionId) || !equals(this.queryId, chatResultPB.queryId) || !equals(this.role, chatResultPB.role) || !equals(this.opType, chatResultPB.opType) || !equals(this.delta, chatResultPB.delta) || !equals(this.ftt, chatResultPB.ftt) || !equals(this.chatList, chatResultPB.chatList) || !equals(this.appInfo, chatResultPB.appInfo) || !equals(this.finished, chatResultPB.finished) || !equals(this.feedbackData, chatResultPB.feedbackData) || !equals(this.extInfo, chatResultPB.extInfo)) {
                return false;
            }
        }
        return true;
    }

    public ChatResultPB fillTagValue(int i, Object obj) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(i), obj, Integer.TYPE, Object.class, ChatResultPB.class}, this, changeQuickRedirect, "4");
            if (proxyResult.isSupported) {
                return (ChatResultPB) proxyResult.result;
            }
        }
        // Each case casts obj to that field's type, so a value of the wrong type throws
        // ClassCastException. An unknown tag falls to default and changes nothing. Returning this
        // allows chained calls, e.g. fillTagValue(1, Boolean.TRUE).fillTagValue(2, 0).
        switch (i) {
            case 1:
                this.success = (Boolean) obj;
                return this;
            case 2:
                this.resultCode = (Integer) obj;
                return this;
            case 3:
                this.resultMsg = (String) obj;
                return this;
            case 4:
                this.sceneCode = (String) obj;
                return this;
            case 5:
                this.sessionId = (String) obj;
                return this;
            case 6:
                this.queryId = (String) obj;
                return this;
            case 7:
                this.role = (String) obj;
                return this;
            case 8:
                this.opType = (String) obj;
                return this;
            case 9:
                this.delta = (Boolean) obj;
                return this;
            case 10:
                this.ftt = (String) obj;
                return this;
            case 11:
                // The stored list comes from Message.immutableCopyOf rather than being the
                // caller's list itself.
                this.chatList = Message.immutableCopyOf((List) obj);
                return this;
            case 12:
                this.appInfo = (AppInfoVOPB) obj;
                return this;
            case 13:
                this.finished = (Boolean) obj;
                return this;
            case 14:
                this.feedbackData = (MapStringString) obj;
                return this;
            case 15:
                this.extInfo = (MapStringString) obj;
                return this;
            default:
                return this;
        }
    }

    @Override
    public int hashCode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "5", Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a
        // message whose hash really is 0 is recomputed on every call. Neither fillTagValue nor the
        // constructors reset this cache.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Fields are folded in tag order with multiplier 37. A null field counts 0, except
        // chatList, which counts 1. An all-null message gives 1 × 37^4 = 1874161, because four
        // fields follow chatList.
        int hashCode = ((((((((((((((((((((((((((((this.success != null ? this.success.hashCode() : 0) * 37) + (this.resultCode != null ? this.resultCode.hashCode() : 0)) * 37) + (this.resultMsg != null ? this.resultMsg.hashCode() : 0)) * 37) + (this.sceneCode != null ? this.sceneCode.hashCode() : 0)) * 37) + (this.sessionId != null ? this.sessionId.hashCode() : 0)) * 37) + (this.queryId != null ? this.queryId.hashCode() : 0)) * 37) + (this.role != null ? this.role.hashCode() : 0)) * 37) + (this.opType != null ? this.opType.hashCode() : 0)) * 37) + (this.delta != null ? this.delta.hashCode() : 0)) * 37) + (this.ftt != null ? this.ftt.hashCode() : 0)) * 37) + (this.chatList != null ? this.chatList.hashCode() : 1)) * 37) + (this.appInfo != null ? this.appInfo.hashCode() : 0)) * 37) + (this.finished != null ? this.finished.hashCode() : 0)) * 37) + (this.feedbackData != null ? this.feedbackData.hashCode() : 0)) * 37) + (this.extInfo != null ? this.extInfo.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * The DEFAULT_ constants are not applied here, so every field starts null.
     */
    public ChatResultPB() {
        this(changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "1") : null);
    }

    private ChatResultPB(ConstructorCode code) {
        super();
        if (code != null) {
            code.afterSuper(this);
        }
    }
}
