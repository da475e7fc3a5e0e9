package com.alipay.cognicore.biz.service.rpc.content.req;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ContentShareReqPB extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String contentId;
}
