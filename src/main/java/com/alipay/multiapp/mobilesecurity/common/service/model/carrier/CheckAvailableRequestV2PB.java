/*
 * Wire protobuf message sent with the availability check. Every field is an optional string,
 * identified on the wire by its tag number and not by its name.
 */
package com.alipay.multiapp.mobilesecurity.common.service.model.carrier;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Asks whether one-tap carrier sign-in is available for this device and network (short keys as the server names them). */
public final class CheckAvailableRequestV2PB extends Message {
    /**
     * The tags are the wire contract. A field can be renamed freely, but changing or reusing a tag
     * number breaks decoding on the other side. A null field is left out of the encoding.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String bizCode;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String sv;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String mb;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String mm;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String gl;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String crp;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String did;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String pi;
    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public String pv;
    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public String ov;
}
