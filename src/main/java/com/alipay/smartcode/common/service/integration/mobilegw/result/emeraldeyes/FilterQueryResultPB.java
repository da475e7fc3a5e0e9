/*
 * Protobuf answer to a filter query: the resulting entity, the chosen filterId and filterBatchId,
 * a hasBackstop flag, resultCode and resultMsg, and the session id. Unlike FilterResultPB, it has
 * no success field.
 */
package com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes;

import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the lens (emerald eyes) gateway RPC; fields as the callers use them. */
public final class FilterQueryResultPB extends Message {
    @ProtoField(tag = 1)
    public EntityPB entity;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String filterBatchId;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String filterId;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public Boolean hasBackstop;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String resultCode;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String resultMsg;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String sessionId;

    /**
     * INT32 here, whereas the request messages carry version as a string.
     */
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public Integer version;
}
