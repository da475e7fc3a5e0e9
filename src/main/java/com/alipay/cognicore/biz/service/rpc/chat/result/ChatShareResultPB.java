package com.alipay.cognicore.biz.service.rpc.chat.result;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ChatShareResultPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String shareUrl;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean success;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String resultMsg;
}
