/*
 * Result of a chat answer query: a repeated ChatContentVOPB list plus resultCode, resultMsg and
 * success. It has no hasMore, unlike ChatRecordQueryResultPB, so its status fields sit at tags 2
 * to 4 rather than 3 to 5.
 */
package com.alipay.cognicore.biz.service.rpc.chat.result;

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ChatAnswerQueryResultPB extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<ChatContentVOPB> chatList;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public Integer resultCode;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String resultMsg;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public Boolean success;
}
