/*
 * One favorite record as it crosses the wire, used both by the detail result (one item) and by the
 * history result (a list).
 */
package com.alipay.cognicore.biz.service.rpc.favorite.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class FavoriteInfoVOPB extends Message {
    /**
     * 64-bit integer; the paged history request passes a value of the same type as latestTime.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long createTime;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String favoriteId;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String thumbImageUrl;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String title;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String content;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String status;
}
