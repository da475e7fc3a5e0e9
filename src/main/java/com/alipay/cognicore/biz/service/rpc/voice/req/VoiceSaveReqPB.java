package com.alipay.cognicore.biz.service.rpc.voice.req;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class VoiceSaveReqPB extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String name;

    @ProtoField(tag = 2)
    public MapStringString params;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String voiceId;
}
