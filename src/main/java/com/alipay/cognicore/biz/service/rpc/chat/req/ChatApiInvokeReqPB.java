package com.alipay.cognicore.biz.service.rpc.chat.req;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ChatApiInvokeReqPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String apiName;

    @ProtoField(tag = 2)
    public MapStringString extParams;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String inputParams;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String source;
}
