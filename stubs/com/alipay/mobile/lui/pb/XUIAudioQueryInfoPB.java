package com.alipay.mobile.lui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import okio.ByteString;

/** Wire message of the LUI stream protocol (outside SDK stand-in: fields as the xUI callers use them). */
public final class XUIAudioQueryInfoPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String itemId;

    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public ByteString data;

    @ProtoField(tag = 3)
    public MapStringString extMap;
}
