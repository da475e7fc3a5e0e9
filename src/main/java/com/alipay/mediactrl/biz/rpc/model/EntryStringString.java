/*
 * A wire protobuf message with two optional string fields, key at tag 1 and value at tag 2, used
 * as one element of MapStringString's repeated entries.
 */
package com.alipay.mediactrl.biz.rpc.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** One key/value entry of a MapStringString. */
public final class EntryStringString extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String key;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String value;
}
