package com.alipay.cognicore.biz.service.rpc.account.result;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class UserCloseResultPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String resultMsg;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean success;
}
