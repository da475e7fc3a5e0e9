/*
 * Builds the request for an identify code: a bizScene, a channel id and type, the apdid value and
 * an optional extInfo map, all optional Wire fields.
 */
package com.alipay.cognicore.biz.service.rpc.account.req;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class IdentifyCodeReqPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String apdid;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String bizScene;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String channelId;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String channelType;

    /**
     * May be left null, in which case it is not encoded.
     */
    @ProtoField(tag = 5)
    public MapStringString extInfo;
}
