package com.alipay.mobile.lui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the LUI stream protocol (outside SDK stand-in: fields as the xUI callers use them). */
public final class XUIStreamResponseInfoPB extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<XUIStreamChatInfoPB> chatList;
}
