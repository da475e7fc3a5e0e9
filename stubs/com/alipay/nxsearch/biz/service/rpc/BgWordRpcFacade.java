package com.alipay.nxsearch.biz.service.rpc;

import com.alipay.nxsearch.common.service.facade.bgword.BgWordRequest;
import com.alipay.nxsearch.common.service.facade.bgword.BgWordResponse;

/** Stand-in for the search server's background-word facade (its client jar is not in the tree): the call the home page makes. */
public interface BgWordRpcFacade {
    /** The search bar's background words for the request. */
    BgWordResponse processBgWord(BgWordRequest request);
}
