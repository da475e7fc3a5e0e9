/*
 * A wire protobuf reply with three fields: a success flag at tag 1, then the code and msg strings
 * at tags 2 and 3.
 */
package com.alipay.mediactrl.biz.rpc.model.resp;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Result of RtcRoomService.endRtc. */
public final class EndRtcRoomRespPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public boolean success;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String code;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String msg;
}
