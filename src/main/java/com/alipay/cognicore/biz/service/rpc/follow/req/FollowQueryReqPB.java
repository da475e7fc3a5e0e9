package com.alipay.cognicore.biz.service.rpc.follow.req;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class FollowQueryReqPB extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long latestTime;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public Integer pageSize;

    @ProtoField(tag = 3)
    public MapStringString params;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String userId;
}
