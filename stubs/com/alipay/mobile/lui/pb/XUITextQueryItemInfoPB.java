package com.alipay.mobile.lui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the LUI stream protocol (outside SDK stand-in: fields as the xUI callers use them). */
public final class XUITextQueryItemInfoPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer version;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String itemId;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String query;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String queryType;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String queryParams;
}
