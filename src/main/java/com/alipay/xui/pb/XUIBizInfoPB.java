package com.alipay.xui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the xUI content protocol (fields as the xUI callers use them). */
public final class XUIBizInfoPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String itemId;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean hasNext;

    @ProtoField(tag = 3)
    public MapStringStringPB content;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String extParams;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String errorCode;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String errorMsg;
}
