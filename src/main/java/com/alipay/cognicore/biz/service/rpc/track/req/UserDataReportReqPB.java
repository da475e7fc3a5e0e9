/*
 * Request of reportUserData with seven optional fields, tagged 1 to 7 in alphabetical order of
 * their names, for the action, content, extra params, time, topic, type and user of one report.
 */
package com.alipay.cognicore.biz.service.rpc.track.req;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class UserDataReportReqPB extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String action;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String content;

    @ProtoField(tag = 3)
    public MapStringString params;

    /**
     * A boxed Long, so an unset time stays null rather than becoming 0.
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public Long timestamp;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String topic;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String type;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String userId;
}
