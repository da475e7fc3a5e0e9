/*
 * Request to change one instance's name, cover image or settings; instanceId picks the instance.
 */
package com.alipay.cognicore.biz.service.rpc.creative.req;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.alipay.cognicore.biz.service.rpc.base.model.ImageItemVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class FlashAppInfoModifyReqPB extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String appName;

    @ProtoField(tag = 2)
    public ImageItemVOPB coverImage;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String instanceId;

    /**
     * Settings travel as a string-to-string map wrapper rather than as typed fields, so both ends
     * must agree on its keys.
     */
    @ProtoField(tag = 4)
    public MapStringString settingParams;
}
