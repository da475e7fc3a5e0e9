package com.alipay.custweb.certify;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Certify-init query: the flow's bizCode, the caller's extInfo (with clientTraceId), the liveness meta info as bioInfo. */
public final class IQueryCertifyPbRequestPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String bizCode;
    @ProtoField(tag = 2)
    public MapStringString extInfo;
    @ProtoField(tag = 3)
    public MapStringString bioInfo;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String source;
}
