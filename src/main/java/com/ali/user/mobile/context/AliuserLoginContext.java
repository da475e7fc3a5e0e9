package com.ali.user.mobile.context;

import com.ali.user.mobile.service.UserRegisterService;
import com.evdetra.account.util.AccountRpcHelper;

/** Services of the sign-in SDK. */
public final class AliuserLoginContext {
    private AliuserLoginContext() {
    }

    /** The registration facade (an RPC proxy); null while the RPC service is not up. */
    public static UserRegisterService getUserRegisterService() {
        return AccountRpcHelper.getRpcProxy(UserRegisterService.class);
    }
}
