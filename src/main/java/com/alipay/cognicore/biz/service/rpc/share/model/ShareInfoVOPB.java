package com.alipay.cognicore.biz.service.rpc.share.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ShareInfoVOPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String content;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String sceneCode;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String shareId;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String title;
}
