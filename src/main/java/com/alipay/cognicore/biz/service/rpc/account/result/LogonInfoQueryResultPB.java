/*
 * Lists the account's logon identities, each a LogonInfoVOPB, alongside a success flag, resultCode
 * and resultMsg.
 */
package com.alipay.cognicore.biz.service.rpc.account.result;

import com.alipay.cognicore.biz.service.rpc.account.model.LogonInfoVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class LogonInfoQueryResultPB extends Message {
    /**
     * Repeated field, so it holds zero or more entries in the order they were decoded.
     */
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<LogonInfoVOPB> logonInfoList;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public Integer resultCode;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String resultMsg;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public Boolean success;
}
