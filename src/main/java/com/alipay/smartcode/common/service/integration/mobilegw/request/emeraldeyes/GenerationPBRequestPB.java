/*
 * Protobuf request for lens generation, identifying the image by imageId and the intent by id,
 * name and type, with request, session and version strings and extInfo. GenerationRequest is the
 * JSON counterpart and shares imageId, intentId, version and extInfo, but not the intent name and
 * type.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class GenerationPBRequestPB extends Message {
    @ProtoField(tag = 1)
    public MapStringString extInfo;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String imageId;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String intentId;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String intentName;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String intentType;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String requestId;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String sessionId;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String version;
}
