package com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class UserAuthRequestPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String authType;
}
