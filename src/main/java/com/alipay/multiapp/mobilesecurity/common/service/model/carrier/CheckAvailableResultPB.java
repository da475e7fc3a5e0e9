/*
 * Wire protobuf answer of the availability check. All fields use boxed types, so any of them is
 * null when the server leaves it out.
 */
package com.alipay.multiapp.mobilesecurity.common.service.model.carrier;

import com.alipay.multiapp.mobilesecurity.core.model.carrier.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Availability answer: the carrier to use, its time-outs and app secret, and extra entries. */
public final class CheckAvailableResultPB extends Message {
    /**
     * A missing value is null, so compare with Boolean.TRUE instead of unboxing.
     */
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public Boolean success;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String resultCode;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String message;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String carrierOperatorType;
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public Integer carrierTaskTimeout;
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public Integer connectionTimeout;
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public Integer readTimeout;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String appSecret;
    /**
     * Extra data arrives as a list of EntryStringString and not as a map, so duplicate keys and
     * order are whatever the server sent.
     */
    @ProtoField(tag = 9)
    public MapStringString extResp;
}
