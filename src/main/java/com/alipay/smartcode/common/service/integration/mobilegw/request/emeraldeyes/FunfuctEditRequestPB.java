/*
 * Protobuf request carrying edited text for a filter, scene and tab selection, the list of
 * funfacts strings, a version and extInfo. All scalars are strings, so an unset field decodes as
 * null rather than empty.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class FunfuctEditRequestPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String editText;

    @ProtoField(tag = 2)
    public MapStringString extInfo;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String filterType;

    /**
     * Repeated string field; element order is kept on the wire.
     */
    @ProtoField(tag = 4, label = Message.Label.REPEATED, type = Message.Datatype.STRING)
    public List<String> funfacts;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String sceneType;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String tabType;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String version;
}
