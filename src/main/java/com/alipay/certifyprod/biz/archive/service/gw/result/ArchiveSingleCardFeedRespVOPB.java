/*
 * Carries one card of an archive feed as a Wire protobuf message: ids, layout, template id,
 * version and data, column count and a template map string. Each field is optional and is matched
 * on the wire by its tag number.
 */
package com.alipay.certifyprod.biz.archive.service.gw.result;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** One card of the archive page feed: card id, layout, template and its data, columns, feed id. */
public final class ArchiveSingleCardFeedRespVOPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String cardId;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String cardLayout;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String cardTemplateData;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String cardTemplateId;
    /**
     * Boxed Integer, so an unset version reads as null rather than zero and must be checked before
     * unboxing.
     */
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public Integer cardTemplateVersion;
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public Integer cols;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String feedId;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public String atomicTemplateMapStr;
}
