/*
 * Protobuf request to save a lens result: its entity and tabs, the shown and the original image
 * URLs, request and session ids, and a version. entity and tabs use the same EntityPB and TabPB
 * types as SceneResultPB, so a scene result's values can be passed on directly.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.TabPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class CreateCollectRequestPB extends Message {
    @ProtoField(tag = 1)
    public EntityPB entity;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String imageUrl;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String oriImageUrl;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String requestId;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String sessionId;

    @ProtoField(tag = 6, label = Message.Label.REPEATED)
    public List<TabPB> tabs;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String version;
}
