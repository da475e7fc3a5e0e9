package com.alipay.mobileappconfig.biz.rpc.facade.app;

import com.alipay.mobileappconfig.core.model.hybirdPB.ClientAppReplaceReq;
import com.alipay.mobileappconfig.core.model.hybirdPB.ClientAppReplaceResp;

/** Stand-in for the app-config server's basic app facade (its client jar is not in the tree): the call the home page makes. */
public interface AppBasicServiceFacade {
    /** Apps of the home grid the server finds little used, to be offered for replacing. */
    ClientAppReplaceResp queryUselessApp(ClientAppReplaceReq req);
}
