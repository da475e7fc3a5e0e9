/*
 * Protobuf answer of a lens scene query: the entity, its tabs, imageId, extInfo, and status as
 * success, resultCode and resultMsg.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.TabPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class SceneResultPB extends Message {
    @ProtoField(tag = 1)
    public EntityPB entity;

    @ProtoField(tag = 2)
    public MapStringString extInfo;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String imageId;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String resultCode;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String resultMsg;

    @ProtoField(tag = 6, type = Message.Datatype.BOOL)
    public Boolean success;

    @ProtoField(tag = 7, label = Message.Label.REPEATED)
    public List<TabPB> tabs;

    /**
     * Declared because adding the copy constructor removes the implicit no-argument constructor.
     */
    public SceneResultPB() {
    }

    /** Copy of another message (lists copied, elements shared); a null source leaves every field null. */
    public SceneResultPB(SceneResultPB other) {
        if (other == null) {
            return;
        }
        // Shallow: entity and extInfo are the same objects as in the source, so changing one of
        // them through the copy changes the source too.
        this.entity = other.entity;
        this.extInfo = other.extInfo;
        this.imageId = other.imageId;
        this.resultCode = other.resultCode;
        this.resultMsg = other.resultMsg;
        this.success = other.success;
        // Only the list is new: adding or removing tabs on the copy leaves the source list alone,
        // but the TabPB objects are shared.
        this.tabs = Message.copyOf(other.tabs);
    }
}
