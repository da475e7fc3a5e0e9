package com.alipay.multiapp.mobilesecurity.core.model.carrier;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** One key/value entry of the carrier RPC's string maps. */
public final class EntryStringString extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String key;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String value;
}
