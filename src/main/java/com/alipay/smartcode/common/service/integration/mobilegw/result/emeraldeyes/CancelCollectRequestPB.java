package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class CancelCollectRequestPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String collectType;

    @ProtoField(tag = 2, label = Message.Label.REPEATED, type = Message.Datatype.INT64)
    public List<Long> idList;
}
