package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class ActivityActionResultPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String memo;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String popupInfoString;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String resultCode;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public Boolean success;
}
