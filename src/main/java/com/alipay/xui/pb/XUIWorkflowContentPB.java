package com.alipay.xui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the xUI content protocol (fields as the xUI callers use them). */
public final class XUIWorkflowContentPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String config;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String extParams;
}
