package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class CardInfoPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String bgImage;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String cardType;

    @ProtoField(tag = 3)
    public MapStringString extInfo;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String icon;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String lightBgImage;
}
