/*
 * Describes one attachment by its type and action, with a file id and URL, an imageCloudId and a
 * public image URL, and an optional extInfo map.
 */
package com.alipay.cognicore.biz.service.rpc.base.model;

import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class AttachmentVOPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String action;

    @ProtoField(tag = 2)
    public MapStringString extInfo;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String fileId;

    /**
     * fileUrl (tag 4) and imagePublicUrl (tag 6) are separate fields; neither is derived from the
     * other here.
     */
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String fileUrl;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String imageCloudId;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String imagePublicUrl;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String type;
}
