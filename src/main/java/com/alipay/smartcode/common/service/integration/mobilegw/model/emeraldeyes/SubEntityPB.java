/*
 * Protobuf message, encoded and decoded by Wire, for one sub-entity of a lens result: identity and
 * names, descriptions, a path, activity info, recognised text segments and a language pair. Each
 * tag number is the field's identity on the wire and must match the peer's schema. Unset fields
 * decode as null.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class SubEntityPB extends Message {
    /**
     * Repeated field: decodes as a list of boxed Float values.
     */
    @ProtoField(tag = 1, label = Message.Label.REPEATED, type = Message.Datatype.FLOAT)
    public List<Float> clientRecPoints;

    @ProtoField(tag = 2)
    public MapStringString contextData;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String displayEntityName;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String entityDesc;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String entityId;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String entityName;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String entityType;

    @ProtoField(tag = 8)
    public GenerationActivityInfoPB generationActivityInfo;

    @ProtoField(tag = 9)
    public PathPB path;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public String picInfo;

    /**
     * Each element holds one text, its translatedText, an orientation and a rectangle.
     */
    @ProtoField(tag = 11, label = Message.Label.REPEATED)
    public List<SegmentTextPB> segmentTextList;

    @ProtoField(tag = 12, type = Message.Datatype.STRING)
    public String shortDesc;

    @ProtoField(tag = 13, type = Message.Datatype.STRING)
    public String sourceLang;

    @ProtoField(tag = 14, type = Message.Datatype.STRING)
    public String targetLang;
}
