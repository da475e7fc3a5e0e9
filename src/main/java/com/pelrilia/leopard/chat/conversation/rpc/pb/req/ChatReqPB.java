/*
 * Builds the request a client sends for a chat query as a Wire protobuf message. It holds user,
 * scene, session and query identifiers, the query text and type, a repeated list of attachments
 * and a params map message. Fields are set directly, through fillTagValue keyed by the TAG_
 * constants, or copied from another request; in both of the latter paths the attachment list goes
 * through a Message helper. equals and hashCode cover all eight fields, and the hash is cached
 * after its first nonzero result.
 */
package com.pelrilia.leopard.chat.conversation.rpc.pb.req;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.conversation.rpc.pb.base.model.AttachmentVOPB;
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public final class ChatReqPB extends Message {

    public static final String DEFAULT_USERID = "";
    public static final String DEFAULT_SCENECODE = "";
    public static final String DEFAULT_SESSIONID = "";
    public static final String DEFAULT_QUERYID = "";
    public static final String DEFAULT_QUERYTYPE = "";
    public static final String DEFAULT_QUERY = "";
    /**
     * This is the JDK's shared empty list, which rejects add and remove.
     */
    public static final List<AttachmentVOPB> DEFAULT_ATTACHMENTLIST
            = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.STRING)
    public String userId;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public String sceneCode;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public String sessionId;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public String queryId;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public String queryType;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public String query;

    /**
     * This is a repeated field: each AttachmentVOPB is a separate tag-7 entry on the wire, and the
     * entries are gathered into this list.
     */
    @ProtoField(tag = 7, label = Label.REPEATED)
    public List<AttachmentVOPB> attachmentList;

    @ProtoField(tag = 8)
    public MapStringString params;


    public ChatReqPB() {
        super();
    }

    public ChatReqPB(ChatReqPB source) {
        super();
        if (source == null) {
            return;
        }

        this.userId = source.userId;
        this.sceneCode = source.sceneCode;
        this.sessionId = source.sessionId;
        this.queryId = source.queryId;
        this.queryType = source.queryType;
        this.query = source.query;
        // Only the list goes through Message.copyOf; every other field, params included, is
        // assigned by reference.
        this.attachmentList = Message.copyOf(source.attachmentList);
        this.params = source.params;
    }

    public static final int TAG_USERID = 1;
    public static final int TAG_SCENECODE = 2;
    public static final int TAG_SESSIONID = 3;
    public static final int TAG_QUERYID = 4;
    public static final int TAG_QUERYTYPE = 5;
    public static final int TAG_QUERY = 6;
    public static final int TAG_ATTACHMENTLIST = 7;
    public static final int TAG_PARAMS = 8;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChatReqPB)) return false;
        ChatReqPB other = (ChatReqPB) obj;
        return equals(userId, other.userId)
                && equals(sceneCode, other.sceneCode)
                && equals(sessionId, other.sessionId)
                && equals(queryId, other.queryId)
                && equals(queryType, other.queryType)
                && equals(query, other.query)
                && equals(attachmentList, other.attachmentList)
                && equals(params, other.params);
    }

    /**
     * Unknown tags are ignored and the method returns this. A value of the wrong class throws
     * ClassCastException.
     */
    public ChatReqPB fillTagValue(int tag, Object value) {
        switch (tag) {
            case TAG_USERID:
                userId = (String) value;
                break;
            case TAG_SCENECODE:
                sceneCode = (String) value;
                break;
            case TAG_SESSIONID:
                sessionId = (String) value;
                break;
            case TAG_QUERYID:
                queryId = (String) value;
                break;
            case TAG_QUERYTYPE:
                queryType = (String) value;
                break;
            case TAG_QUERY:
                query = (String) value;
                break;
            case TAG_ATTACHMENTLIST:
                // The cast to List<AttachmentVOPB> is unchecked, so element types are not verified
                // here. The list is stored through Message.immutableCopyOf rather than as passed
                // in.
                attachmentList = Message.immutableCopyOf((List<AttachmentVOPB>) value);
                break;
            case TAG_PARAMS:
                params = (MapStringString) value;
                break;
        }
        return this;
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = userId != null ? userId.hashCode() : 0;
            result = result * 37 + (sceneCode != null ? sceneCode.hashCode() : 0);
            result = result * 37 + (sessionId != null ? sessionId.hashCode() : 0);
            result = result * 37 + (queryId != null ? queryId.hashCode() : 0);
            result = result * 37 + (queryType != null ? queryType.hashCode() : 0);
            result = result * 37 + (query != null ? query.hashCode() : 0);
            // A null attachment list adds 1 rather than 0. A request with every field null
            // therefore hashes to (0*37 + 1)*37 + 0 = 37 and is cached, unlike the other messages
            // here, whose all-null hash is 0.
            result = result * 37 + (attachmentList != null ? attachmentList.hashCode() : 1);
            result = result * 37 + (params != null ? params.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
}
