package com.alipay.cognicore.biz.service.rpc.favorite.result;

import com.alipay.cognicore.biz.service.rpc.favorite.model.FavoriteInfoVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class FavoriteQueryResultPB extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<FavoriteInfoVOPB> favoriteList;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public Boolean hasMore;
}
