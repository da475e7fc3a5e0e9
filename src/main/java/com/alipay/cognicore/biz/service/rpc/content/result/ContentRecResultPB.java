/*
 * Result of the content and hot-ranking recommendations. Tags 1 to 4 match ContentQueryResultPB
 * exactly (contentCardList, extInfo, hasMore, lastIndex), so bytes of that message decode here
 * with the later fields left unset. Tags 5 to 8 add resultCode, resultMsg, success and a summary
 * string.
 */
package com.alipay.cognicore.biz.service.rpc.content.result;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ContentRecResultPB extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<ContentCardItemVOPB> contentCardList;

    @ProtoField(tag = 2)
    public MapStringString extInfo;

    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public Boolean hasMore;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String lastIndex;

    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public Integer resultCode;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String resultMsg;

    @ProtoField(tag = 7, type = Message.Datatype.BOOL)
    public Boolean success;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String summary;
}
