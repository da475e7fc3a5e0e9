package com.alipay.cognicore.biz.service.rpc.follow.result;

import com.alipay.cognicore.biz.service.rpc.follow.model.FollowEntityVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class FollowQueryResultPB extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<FollowEntityVOPB> entityList;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean hasMore;

    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public Boolean success;
}
