/*
 * Holds one chat session: its sessionId and sceneCode, a status and summary, createTime and
 * activeTime, and an optional extInfo map.
 */
package com.alipay.cognicore.biz.service.rpc.chat.model;

import com.squareup.wire.Message;
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ChatSessionVOPB extends Message {
    /**
     * Both time fields are INT64 boxed Longs that are null when absent; nothing here keeps
     * activeTime at or after createTime.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long activeTime;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public Long createTime;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String sceneCode;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String sessionId;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String status;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String summary;

    @ProtoField(tag = 7)
    public MapStringString extInfo;
}
