package com.alipay.cognicore.biz.service.rpc.message.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class UserMsgSwitchVOPB extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String scope;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String status;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String type;
}
