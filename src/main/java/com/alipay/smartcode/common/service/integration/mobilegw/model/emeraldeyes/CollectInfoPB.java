/*
 * Carries one lens favourite over the gateway in Wire protobuf form. Each field's tag number, not
 * its name, is its identity on the wire, so tags 1 to 8 must stay fixed if fields are renamed.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class CollectInfoPB extends Message {
    /**
     * Boxed Long, so an absent field reads as null, not 0. Check for null before unboxing.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long collectId;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String collectType;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public Long gmtCreate;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String imageUrl;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String oriImageUrl;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String prompt;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String requestId;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String targetFileId;
}
