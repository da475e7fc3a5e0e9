package com.alipay.xui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the xUI content protocol (fields as the xUI callers use them). */
public final class XUIToolsContentPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String tool;

    @ProtoField(tag = 2)
    public MapStringStringPB inputInfo;

    @ProtoField(tag = 3)
    public MapStringStringPB outputInfo;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String extParams;
}
