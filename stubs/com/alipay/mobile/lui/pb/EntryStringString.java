package com.alipay.mobile.lui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the LUI stream protocol (outside SDK stand-in: fields as the xUI callers use them). */
public final class EntryStringString extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String key;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String value;
}
