package com.alipay.cognicore.biz.service.rpc.chat.result;

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatRoleInfoVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ChatRoleQueryResultPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public Boolean hasMore;

    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public List<ChatRoleInfoVOPB> roleList;
}
