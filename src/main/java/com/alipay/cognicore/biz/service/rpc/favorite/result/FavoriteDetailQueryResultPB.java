package com.alipay.cognicore.biz.service.rpc.favorite.result;

import com.alipay.cognicore.biz.service.rpc.favorite.model.FavoriteInfoVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class FavoriteDetailQueryResultPB extends Message {
    @ProtoField(tag = 1)
    public FavoriteInfoVOPB favoriteInfo;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public Integer resultCode;
}
