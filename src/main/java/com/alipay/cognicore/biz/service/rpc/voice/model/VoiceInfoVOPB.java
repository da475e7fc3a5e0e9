package com.alipay.cognicore.biz.service.rpc.voice.model;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class VoiceInfoVOPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String name;

    @ProtoField(tag = 2)
    public MapStringString speakerProfile;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String voiceId;

    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public Long createTime;
}
