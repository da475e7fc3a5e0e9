/*
 * Describes one chat role by roleId, name, desc and avatar, with a createTime.
 */
package com.alipay.cognicore.biz.service.rpc.chat.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ChatRoleInfoVOPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String avatar;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String desc;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String name;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String roleId;

    /**
     * INT64 as a boxed Long, so an unset value reads as null rather than zero.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public Long createTime;
}
