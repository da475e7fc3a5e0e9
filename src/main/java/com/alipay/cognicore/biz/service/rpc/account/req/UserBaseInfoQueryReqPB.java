package com.alipay.cognicore.biz.service.rpc.account.req;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class UserBaseInfoQueryReqPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String sceneCode;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String identityToken;
}
