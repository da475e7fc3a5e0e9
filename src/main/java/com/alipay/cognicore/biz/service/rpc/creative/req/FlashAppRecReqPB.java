package com.alipay.cognicore.biz.service.rpc.creative.req;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class FlashAppRecReqPB extends Message {
    @ProtoField(tag = 1)
    public MapStringString params;

}
