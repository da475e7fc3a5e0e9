package com.alipay.cognicore.biz.service.rpc.voice.req;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.cognicore.biz.service.rpc.base.model.MediaContentVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class VoiceCloneReqPB extends Message {

    @ProtoField(tag = 1)
    public MediaContentVOPB audioContent;

    @ProtoField(tag = 2)
    public MapStringString params;
}
