/*
 * Answers queryUserBaseInfo with a success flag, resultCode and resultMsg and, in userBaseInfoVO,
 * the profile itself.
 */
package com.alipay.cognicore.biz.service.rpc.account.result;

import com.alipay.cognicore.biz.service.rpc.account.model.UserBaseInfoVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class UserBaseInfoQueryResultPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public Integer resultCode;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String resultMsg;

    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public Boolean success;

    /**
     * Nested message that may be null when absent, so check it before reading any profile field.
     */
    @ProtoField(tag = 4)
    public UserBaseInfoVOPB userBaseInfoVO;
}
