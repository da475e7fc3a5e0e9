package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class GenerationActivityInfoPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String actionType;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String activityId;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String activityName;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String icon;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String jumpUrl;

    @ProtoField(tag = 6)
    public PopupInfoPB popupInfo;
}
