package com.alipay.certifyprod.biz.archive.service.gw.result;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** An atomic card template the archive cards use: id, version, file and its digest, type, ext JSON. */
public final class AtomicTemplateInfoPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String bizCode;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String fileId;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String fileMd5;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public String tplType;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public String templateId;
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public Integer version;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public String ext;
}
