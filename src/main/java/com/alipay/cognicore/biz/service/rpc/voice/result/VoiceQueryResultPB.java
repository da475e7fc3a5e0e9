package com.alipay.cognicore.biz.service.rpc.voice.result;

import com.alipay.cognicore.biz.service.rpc.voice.model.VoiceInfoVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class VoiceQueryResultPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public Boolean hasMore;

    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public List<VoiceInfoVOPB> voiceList;
}
