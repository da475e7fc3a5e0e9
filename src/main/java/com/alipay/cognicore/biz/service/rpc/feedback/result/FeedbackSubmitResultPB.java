package com.alipay.cognicore.biz.service.rpc.feedback.result;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class FeedbackSubmitResultPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String feedbackId;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String publicUrl;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String taskStatus;
}
