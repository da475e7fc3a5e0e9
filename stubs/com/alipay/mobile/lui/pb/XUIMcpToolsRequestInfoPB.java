package com.alipay.mobile.lui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the LUI stream protocol (outside SDK stand-in: fields as the xUI callers use them). */
public final class XUIMcpToolsRequestInfoPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String tool;

    @ProtoField(tag = 2)
    public MapStringString inputInfo;

    @ProtoField(tag = 3)
    public MapStringString outputInfo;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String templateInfo;

    @ProtoField(tag = 5)
    public MapStringString extInfo;

    @ProtoField(tag = 6)
    public MapStringString sdkInfo;
}
