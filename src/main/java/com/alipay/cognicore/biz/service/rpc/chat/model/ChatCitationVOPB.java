/*
 * Holds one chat citation: title, summary, doc, channel, icon and url as strings, plus a
 * publishTime.
 */
package com.alipay.cognicore.biz.service.rpc.chat.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the cognicore RPC (fields as the callers use them). */
public final class ChatCitationVOPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String channel;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String doc;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String icon;

    /**
     * INT64 carried as a boxed Long; its unit is not fixed by this message, and null means the
     * field was absent.
     */
    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public Long publishTime;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String summary;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String title;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String url;
}
