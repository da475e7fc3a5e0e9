package com.alipay.mediactrl.biz.rpc.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** A string map as a list of entries (the gateway's map type). */
public final class MapStringString extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<EntryStringString> entries;
}
