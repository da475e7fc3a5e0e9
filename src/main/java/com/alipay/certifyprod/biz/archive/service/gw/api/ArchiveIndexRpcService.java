package com.alipay.certifyprod.biz.archive.service.gw.api;

import com.alipay.certifyprod.biz.archive.service.gw.request.ArchiveIndexRequestPB;
import com.alipay.certifyprod.biz.archive.service.gw.result.ArchiveIndexResultPB;
import com.alipay.mobile.framework.service.annotation.OperationType;

/** Gateway facade of the "my archives" page (operation name chosen here; the back end is not in the tree). */
public interface ArchiveIndexRpcService {
    @OperationType("alipay.certifyprod.archive.queryArchiveIndex")
    ArchiveIndexResultPB queryArchiveIndex(ArchiveIndexRequestPB request);
}
