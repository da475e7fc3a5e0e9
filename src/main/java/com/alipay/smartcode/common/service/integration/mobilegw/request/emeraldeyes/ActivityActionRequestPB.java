/*
 * Protobuf request naming an activity by activityId, with free text content, the caller's location
 * as a GeoModelPB, a session id, a version string and extra key/value data in extInfo. Tag numbers
 * must match the peer's schema.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.GeoModelPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class ActivityActionRequestPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String activityId;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String content;

    @ProtoField(tag = 3)
    public MapStringString extInfo;

    /**
     * Nested message; when it is left null, Wire omits it from the encoding.
     */
    @ProtoField(tag = 4)
    public GeoModelPB geoModel;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String sessionId;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String version;
}
