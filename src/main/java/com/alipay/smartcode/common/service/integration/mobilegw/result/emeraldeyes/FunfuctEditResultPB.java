package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class FunfuctEditResultPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String resultCode;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String resultMsg;

    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public Boolean success;
}
