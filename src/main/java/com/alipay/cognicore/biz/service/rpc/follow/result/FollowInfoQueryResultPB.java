package com.alipay.cognicore.biz.service.rpc.follow.result;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class FollowInfoQueryResultPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer fansCount;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public Integer followCount;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String relationStatus;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public Boolean success;
}
