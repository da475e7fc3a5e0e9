package com.alipay.xui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the xUI content protocol (fields as the xUI callers use them). */
public final class XUICmdInfoPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String cmd;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String message;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String extParams;
}
