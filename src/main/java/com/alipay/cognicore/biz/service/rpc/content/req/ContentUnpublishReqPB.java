package com.alipay.cognicore.biz.service.rpc.content.req;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ContentUnpublishReqPB extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String contentId;

    @ProtoField(tag = 2)
    public MapStringString params;
}
