/*
 * Holds one user's base profile as returned in a base-info query result, with every field optional
 * and keyed by its proto tag.
 */
package com.alipay.cognicore.biz.service.rpc.account.model;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class UserBaseInfoVOPB extends Message {
    /**
     * alipayUserId (tag 1) and userId (tag 7) are separate fields; nothing here fills one from the
     * other.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String alipayUserId;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String avatar;

    /**
     * Nested map message that may be null when the server omits it, so check it before reading its
     * entries.
     */
    @ProtoField(tag = 3)
    public MapStringString extInfo;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String gender;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String mobile;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String nickName;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String userId;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String email;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public String status;
}
