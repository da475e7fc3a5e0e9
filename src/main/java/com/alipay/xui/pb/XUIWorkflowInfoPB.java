package com.alipay.xui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the xUI content protocol (fields as the xUI callers use them). */
public final class XUIWorkflowInfoPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String itemId;

    @ProtoField(tag = 2)
    public XUIWorkflowContentPB content;

    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public Boolean hasNext;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String extParams;
}
