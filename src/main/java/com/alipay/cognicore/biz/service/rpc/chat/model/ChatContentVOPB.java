/*
 * Holds one chat item: its role, content, status, item id and type, and the scene, session and
 * query ids it belongs to. Further items of the same type nest in subList, so one message can form
 * a tree. The text fields cot, cotStep, tool and ref and the delta flag sit beside these, and two
 * string maps carry extInfo and feedbackData.
 */
package com.alipay.cognicore.biz.service.rpc.chat.model;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ChatContentVOPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long chatTime;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String content;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String cot;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String cotStep;

    /**
     * Boxed Boolean that is null when unset, a case code must tell apart from false.
     */
    @ProtoField(tag = 5, type = Message.Datatype.BOOL)
    public Boolean delta;

    @ProtoField(tag = 6)
    public MapStringString extInfo;

    @ProtoField(tag = 7)
    public MapStringString feedbackData;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String itemId;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public String itemType;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public String queryId;

    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public String ref;

    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public String role;

    @ProtoField(tag = 13, type = Message.Datatype.STRING)
    public String sceneCode;

    @ProtoField(tag = 14, type = Message.Datatype.STRING)
    public String sessionId;

    @ProtoField(tag = 15, type = Message.Datatype.STRING)
    public String status;

    /**
     * Recursive: each entry is a full ChatContentVOPB that can hold its own subList, so walking
     * the whole tree needs recursion or an explicit stack.
     */
    @ProtoField(tag = 16, label = Message.Label.REPEATED)
    public List<ChatContentVOPB> subList;

    @ProtoField(tag = 17, type = Message.Datatype.STRING)
    public String tool;
}
