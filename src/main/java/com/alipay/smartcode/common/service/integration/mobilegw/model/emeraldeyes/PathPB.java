package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class PathPB extends Message {
    @ProtoField(tag = 1)
    public PointPB centerPoint;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String pointType;

    @ProtoField(tag = 3, label = Message.Label.REPEATED)
    public List<PointPB> points;
}
