/*
 * Request for one feedback submission: attachments, free text, a list of tag strings, a value, a
 * scene code and the id of the object the feedback is about.
 */
package com.alipay.cognicore.biz.service.rpc.feedback.req;

import com.alipay.cognicore.biz.service.rpc.base.model.AttachmentVOPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class FeedbackSubmitReqPB extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED)
    public List<AttachmentVOPB> attachmentList;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String customFeedbackText;

    /**
     * Repeated string field: decodes to a list with one element per tag, in the order sent.
     */
    @ProtoField(tag = 3, label = Message.Label.REPEATED, type = Message.Datatype.STRING)
    public List<String> feedbackTagList;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String feedbackValue;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String sceneCode;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String targetObjectId;
}
