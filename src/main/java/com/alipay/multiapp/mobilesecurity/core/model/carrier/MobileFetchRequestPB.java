/*
 * Wire protobuf request of the fetchMobile call. It carries the access code got from a carrier,
 * together with the biz code, the carrier type and optional extra entries.
 */
package com.alipay.multiapp.mobilesecurity.core.model.carrier;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Asks the server to turn a carrier access code into the phone number (one-tap sign-in). */
public final class MobileFetchRequestPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String bizCode;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String carrierType;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String accessCode;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String productId;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String scene;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String phone;
    /**
     * Nested message under tag 7; if left null, it is not sent.
     */
    @ProtoField(tag = 7)
    public MapStringString extParams;
}
