package com.alipay.certifyprod.biz.archive.service.gw.result;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** String map of the archive gateway as a list of key/value entries. */
public final class MapStringString extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<EntryStringString> entries;
}
