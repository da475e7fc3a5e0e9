package com.alipay.mobile.lui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the LUI stream protocol (outside SDK stand-in: fields as the xUI callers use them). */
public final class XUICardContentInfoPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String templateId;

    @ProtoField(tag = 2)
    public XUICardTemplateInfoPB templateInfo;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String templateData;

    @ProtoField(tag = 4)
    public MapStringString extInfo;
}
