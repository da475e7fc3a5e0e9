/*
 * Holds one recommended query: its itemId, the query text and a separate displayQuery, an icon and
 * a warmup flag.
 */
package com.alipay.cognicore.biz.service.rpc.chat.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class QueryRecItemVOPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String itemId;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String query;

    /**
     * A field apart from query (tag 2), so the two strings may differ.
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String displayQuery;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public Boolean warmup;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String icon;
}
