package com.alipay.contentfusion.biz.zhome.rpc;

import com.alipay.contentfusion.biz.zhome.rpc.vo.hybridpb.req.FetchAppShowInfoReq;
import com.alipay.contentfusion.biz.zhome.rpc.vo.hybridpb.resp.FetchAppShowInfoResp;

/** Stand-in for the content server's home card-feeds facade (its client jar is not in the tree): the call the home page makes. */
public interface CardFeedsPageRpcService {
    /** Whether the home page should show the new-brand tip of an app. */
    FetchAppShowInfoResp fetchAppShowInfo(FetchAppShowInfoReq req);
}
