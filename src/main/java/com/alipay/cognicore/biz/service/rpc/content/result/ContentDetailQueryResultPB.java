package com.alipay.cognicore.biz.service.rpc.content.result;

import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ContentDetailQueryResultPB extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer resultCode;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String resultMsg;

    @ProtoField(tag = 3)
    public ContentCardItemVOPB content;
}
