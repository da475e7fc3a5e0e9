package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class SegmentTextRectPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
    public Double height;

    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public Double width;

    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public Double x;

    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public Double y;
}
