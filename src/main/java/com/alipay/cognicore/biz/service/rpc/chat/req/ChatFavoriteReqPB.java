package com.alipay.cognicore.biz.service.rpc.chat.req;

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatFavoriteItemVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ChatFavoriteReqPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String action;

    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public List<ChatFavoriteItemVOPB> chatList;
}
