/*
 * Holds the answer in three optional Wire fields. An absent field decodes as null, so check
 * success for null before unboxing it.
 */
package com.alipay.custweb.certify;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Certify-init answer. */
public final class IQueryCertifyPbResponsePB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public Boolean success;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String errorCode;
    @ProtoField(tag = 3)
    public IQueryCertifyPbResponse_DataPB data;
}
