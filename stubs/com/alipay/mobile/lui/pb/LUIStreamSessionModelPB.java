package com.alipay.mobile.lui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import okio.ByteString;

/** Wire message of the LUI stream protocol (outside SDK stand-in): one recorded stream message of a session. */
public final class LUIStreamSessionModelPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String sessionId;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String chatId;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String actionType;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String contentType;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String contentEncoding;

    @ProtoField(tag = 6, type = Message.Datatype.BYTES)
    public ByteString content;
}
