/*
 * Protobuf request applying filterId to an image within a tab, with the entity, a version and
 * extInfo.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class FilterRequestPB extends Message {
    /**
     * INT64, matching CreateCollectResultPB.collectId and the idList of CancelCollectRequestPB, so
     * a Long value passes between them without conversion.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public Long collectId;

    /**
     * Same EntityPB type as in SceneResultPB.
     */
    @ProtoField(tag = 2)
    public EntityPB entity;

    @ProtoField(tag = 3)
    public MapStringString extInfo;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String filterId;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String imageId;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String tabType;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String version;
}
