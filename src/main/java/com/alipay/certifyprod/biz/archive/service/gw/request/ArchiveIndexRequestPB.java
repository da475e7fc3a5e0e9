package com.alipay.certifyprod.biz.archive.service.gw.request;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.alipay.certifyprod.biz.archive.service.gw.result.MapStringString;

/** Archive index query: extended info (verify ids or env data, operation ids). */
public final class ArchiveIndexRequestPB extends Message {
    @ProtoField(tag = 1)
    public MapStringString extendedInfo;
}
