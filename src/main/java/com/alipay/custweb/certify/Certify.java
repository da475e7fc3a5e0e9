package com.alipay.custweb.certify;

import com.alipay.mobile.framework.service.annotation.OperationType;

/** The certify RPC facade (operation name chosen here: the back end is not in the tree). */
public interface Certify {
    @OperationType("alipay.custweb.certify.queryPb")
    IQueryCertifyPbResponsePB queryPb(IQueryCertifyPbRequestPB request);
}
