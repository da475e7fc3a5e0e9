package com.alipay.cognicore.biz.service.rpc.chat.req;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ChatCitationQueryReqPB extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED, type = Message.Datatype.STRING)
    public List<String> urlList;
}
