package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class LinePB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String entityId;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String orientation;

    @ProtoField(tag = 3)
    public PathPB path;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String text;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String translatedText;
}
