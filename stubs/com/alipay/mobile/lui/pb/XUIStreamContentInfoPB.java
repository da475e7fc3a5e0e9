package com.alipay.mobile.lui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the LUI stream protocol (outside SDK stand-in: fields as the xUI callers use them). */
public final class XUIStreamContentInfoPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String dataType;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String protocol;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String layout;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String children;

    @ProtoField(tag = 5)
    public MapStringString extInfo;
}
