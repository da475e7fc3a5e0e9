package com.alipay.mediactrl.biz.rpc.model.req;

import com.alipay.mediactrl.biz.rpc.model.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Request of RtcRoomService.endRtc: the calling app, the business type and extra entries (tid, time). */
public final class EndRtcRoomReqPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String appName;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String bizType;

    @ProtoField(tag = 3)
    public MapStringString extInfo;
}
