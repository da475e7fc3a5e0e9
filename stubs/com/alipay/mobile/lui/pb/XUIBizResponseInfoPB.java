package com.alipay.mobile.lui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the LUI stream protocol (outside SDK stand-in: fields as the xUI callers use them). */
public final class XUIBizResponseInfoPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String itemId;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean hasNext;

    @ProtoField(tag = 3)
    public MapStringString content;

    @ProtoField(tag = 4)
    public MapStringString extInfo;
}
