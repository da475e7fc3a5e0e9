package com.alipay.cognicore.biz.service.rpc.account.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** One logon identity of the account (logonType MOBILE or ALIPAY, logonId the number or account). */
public final class LogonInfoVOPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String logonType;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String logonId;
}
