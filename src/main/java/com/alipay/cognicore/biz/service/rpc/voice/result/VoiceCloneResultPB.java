package com.alipay.cognicore.biz.service.rpc.voice.result;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class VoiceCloneResultPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String voiceId;
}
