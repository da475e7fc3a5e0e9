/*
 * A wire protobuf reply whose first three tags match the end reply's success, code and msg. Tags 4
 * to 7 carry the room id, token, sign and session id strings, and tag 8 holds extInfo as a
 * MapStringString message.
 */
package com.alipay.mediactrl.biz.rpc.model.resp;

import com.alipay.mediactrl.biz.rpc.model.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Result of RtcRoomService.initRtc: the room, its token and sign, the session and extra entries (bizName, subBiz). */
public final class InitRtcRoomRespPB extends Message {
    /**
     * Protobuf matches fields by tag number, not by name, so a tag here must not change or be
     * reused without the gateway changing too.
     */
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public boolean success;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String code;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String msg;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String roomId;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String rtoken;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String sign;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String sessionId;

    @ProtoField(tag = 8)
    public MapStringString extInfo;
}
