package com.alipay.xui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the xUI content protocol (fields as the xUI callers use them). */
public final class XUICardContentPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String templateId;

    @ProtoField(tag = 2)
    public XUICardTemplatePB templateInfo;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String templateData;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String extParams;
}
