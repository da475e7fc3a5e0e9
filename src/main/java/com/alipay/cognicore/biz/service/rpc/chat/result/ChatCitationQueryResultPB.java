package com.alipay.cognicore.biz.service.rpc.chat.result;

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatCitationVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ChatCitationQueryResultPB extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<ChatCitationVOPB> citationList;
}
