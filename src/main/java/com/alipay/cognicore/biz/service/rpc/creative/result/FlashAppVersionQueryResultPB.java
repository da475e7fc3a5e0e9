package com.alipay.cognicore.biz.service.rpc.creative.result;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class FlashAppVersionQueryResultPB extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<FlashAppInfoVOPB> flashAppList;

    /** Whether another page of versions follows (FlashVersionDialog stops loading more when false). */
    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean hasMore;
}
