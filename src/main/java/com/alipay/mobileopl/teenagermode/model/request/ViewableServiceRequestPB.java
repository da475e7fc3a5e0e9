package com.alipay.mobileopl.teenagermode.model.request;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Teen-mode check: may this user open this app? */
public final class ViewableServiceRequestPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String appId;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String userId;
}
