package com.alipay.custweb.certify;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The certify flow's state: done or the next page (URL, full screen or not, its spm parameters), valid for ttl seconds. */
public final class IQueryCertifyPbResponse_DataPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public Boolean isComplete;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String nextPageUrl;
    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public Boolean isFullScreen;
    @ProtoField(tag = 4)
    public MapStringString certifyFrontEndSpm;
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public Integer ttl;
}
