/*
 * Asks to bind a logon identity given as logonType and logonId, sending a captchaCode and token
 * with it, plus apdid and an optional extInfo map.
 */
package com.alipay.cognicore.biz.service.rpc.account.req;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class LogonInfoBindReqPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String apdid;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String captchaCode;

    @ProtoField(tag = 3)
    public MapStringString extInfo;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String logonId;

    /**
     * logonType pairs with logonId; LogonInfoVOPB uses the same two names to describe a bound
     * identity.
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String logonType;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String token;
}
