package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.CollectInfoPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class QueryCollectResultPB extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<CollectInfoPB> collectList;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean hasNext;

    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public Boolean success;
}
