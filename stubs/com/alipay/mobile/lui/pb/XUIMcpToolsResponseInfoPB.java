package com.alipay.mobile.lui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the LUI stream protocol (outside SDK stand-in: fields as the xUI callers use them). */
public final class XUIMcpToolsResponseInfoPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String tool;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean status;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String message;

    @ProtoField(tag = 4)
    public MapStringString outputInfo;

    @ProtoField(tag = 5)
    public MapStringString extInfo;
}
