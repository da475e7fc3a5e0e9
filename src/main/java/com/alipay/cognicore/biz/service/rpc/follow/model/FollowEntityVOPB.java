/*
 * One entry in a follow list: the followed entity's id, name, avatar, description and status, when
 * it was followed, the relation status and a string map of extra data.
 */
package com.alipay.cognicore.biz.service.rpc.follow.model;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class FollowEntityVOPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String entityAvatar;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String entityDesc;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String entityId;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String entityName;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String entityStatus;

    @ProtoField(tag = 6)
    public MapStringString extInfo;

    /**
     * 64-bit time value, the same type as latestTime in the list request that pages through these
     * entries.
     */
    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public Long followTime;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String relationStatus;
}
