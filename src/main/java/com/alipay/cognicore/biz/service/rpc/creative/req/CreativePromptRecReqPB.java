package com.alipay.cognicore.biz.service.rpc.creative.req;

import com.alipay.cognicore.biz.service.rpc.base.model.MediaContentVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class CreativePromptRecReqPB extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<MediaContentVOPB> originMaterialList;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String creativeMode;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public Integer recSize;
}
