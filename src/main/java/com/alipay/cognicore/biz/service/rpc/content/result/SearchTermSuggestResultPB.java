package com.alipay.cognicore.biz.service.rpc.content.result;

import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class SearchTermSuggestResultPB extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<ContentCardItemVOPB> contentCardList;
}
