/*
 * One content card, made of plain strings: contentId, contentType and relatedBizId, plus
 * templateId, templateType, templateVersion and templateData. It is the list element in the query,
 * recommendation, search and guide results, and the single content of a detail result.
 */
package com.alipay.cognicore.biz.service.rpc.content.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ContentCardItemVOPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String contentId;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String contentType;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String relatedBizId;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String templateData;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String templateId;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String templateType;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String templateVersion;
}
