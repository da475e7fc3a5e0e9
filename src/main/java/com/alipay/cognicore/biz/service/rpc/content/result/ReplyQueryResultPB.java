/*
 * Carries one page of replies from a reply query, with a total count, a flag for further pages and
 * a string map of extra data. Each field is matched on the wire by its tag number, not its name.
 */
package com.alipay.cognicore.biz.service.rpc.content.result;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.cognicore.biz.service.rpc.content.model.ReplyInfoVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ReplyQueryResultPB extends Message {
    @ProtoField(tag = 1)
    public MapStringString extInfo;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean hasMore;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public Integer replyCount;

    /**
     * Repeated field: decodes to a list with one entry per reply in this page.
     */
    @ProtoField(tag = 4, label = Message.Label.REPEATED)
    public List<ReplyInfoVOPB> replyList;
}
