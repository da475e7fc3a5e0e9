package com.alipay.cognicore.biz.service.rpc.base.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ImageItemVOPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer height;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String imageUrl;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public Integer width;
}
