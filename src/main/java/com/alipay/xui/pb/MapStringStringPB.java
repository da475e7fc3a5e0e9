package com.alipay.xui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the xUI content protocol (fields as the xUI callers use them). */
public final class MapStringStringPB extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<EntryStringStringPB> entries;
}
