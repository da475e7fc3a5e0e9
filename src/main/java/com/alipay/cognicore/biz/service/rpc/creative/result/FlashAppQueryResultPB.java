/*
 * One page of instance records for a paged query, with a string map of extra data, a further-pages
 * flag and a success flag.
 */
package com.alipay.cognicore.biz.service.rpc.creative.result;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class FlashAppQueryResultPB extends Message {
    @ProtoField(tag = 1)
    public MapStringString extInfo;

    /**
     * Tags 1 to 4 are what the wire format keys on; renumbering or reusing one breaks decoding
     * against the other side.
     */
    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public List<FlashAppInfoVOPB> flashAppList;

    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public Boolean hasMore;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public Boolean success;
}
