package com.alipay.mobile.lui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import okio.ByteString;

/** Wire message of the LUI stream protocol (outside SDK stand-in: fields as the xUI callers use them). */
public final class XUIMessageContentPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer packNo;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String contentType;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String contentEncoding;

    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public ByteString content;

    @ProtoField(tag = 5)
    public MapStringString extParams;
}
