package com.alipay.custweb.certify;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** String map of the certify RPC (a list of entries). */
public final class MapStringString extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<EntryStringString> entries;
}
