/*
 * Request for PlazaContentRpcFacade.queryReply. It carries a contentId, pageSize and lastReplyId
 * for paging, toReplyId and topReplyId naming replies in a thread, and a params map. Its reply ids
 * are plain strings, like replyId and toReplyId in ReplyInfoVOPB.
 */
package com.alipay.cognicore.biz.service.rpc.content.req;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ReplyQueryReqPB extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String contentId;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String lastReplyId;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public Integer pageSize;

    @ProtoField(tag = 4)
    public MapStringString params;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String toReplyId;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String topReplyId;
}
