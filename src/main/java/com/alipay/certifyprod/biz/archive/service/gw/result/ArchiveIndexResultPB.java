package com.alipay.certifyprod.biz.archive.service.gw.result;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.List;

/** Answer of the archive index query: outcome, extended info, the card feed and its templates, and the bottom cards and theirs. */
public final class ArchiveIndexResultPB extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public Boolean success;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String errorCode;
    @ProtoField(tag = 3)
    public MapStringString extendedInfo;
    @ProtoField(tag = 4, label = Message.Label.REPEATED)
    public List<ArchiveSingleCardFeedRespVOPB> archiveContentCardFeedRespVOS;
    @ProtoField(tag = 5, label = Message.Label.REPEATED)
    public List<AtomicTemplateInfoPB> archiveContentAtomicTemplateInfos;
    @ProtoField(tag = 6, label = Message.Label.REPEATED)
    public List<ArchiveSingleCardFeedRespVOPB> archiveBottomCardFeedRespVOS;
    @ProtoField(tag = 7, label = Message.Label.REPEATED)
    public List<AtomicTemplateInfoPB> archiveBottomAtomicTemplateInfos;
}
