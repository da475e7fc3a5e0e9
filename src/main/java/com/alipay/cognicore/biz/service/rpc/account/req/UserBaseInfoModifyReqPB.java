/*
 * Sends the profile values a user edits, plus a source string, to modifyUserBaseInfo; each is an
 * optional Wire field, so unset ones stay null and are not encoded.
 */
package com.alipay.cognicore.biz.service.rpc.account.req;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class UserBaseInfoModifyReqPB extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String avatar;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String gender;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String nickName;

    /**
     * Has no field of the same name in UserBaseInfoVOPB.
     */
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String signature;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String source;
}
