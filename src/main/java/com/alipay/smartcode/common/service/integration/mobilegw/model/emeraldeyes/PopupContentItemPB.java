package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class PopupContentItemPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String itemImage;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String itemSubTitle;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String itemTitle;
}
