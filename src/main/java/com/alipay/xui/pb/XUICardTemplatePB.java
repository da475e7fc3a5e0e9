/*
 * Wire message for a card template, with seven tagged fields matching those of XUICardTemplate.
 */
package com.alipay.xui.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message of the xUI content protocol (fields as the xUI callers use them). */
public final class XUICardTemplatePB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String bizCode;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String templateId;

    /**
     * An INT32 carried as Integer, while XUICardTemplate keeps version as a String, so moving
     * between the two needs a conversion.
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public Integer version;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String fileId;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String md5;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public String tplType;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String ext;
}
