package com.pelrilia.leopard.middleware.api.account

import com.alipay.cognicore.biz.service.rpc.account.UserInfoRpcFacade

// Function that forwards the RPC facade to a lambda body compiled into AccountManagerService.
class AccountManagerServiceExternalSyntheticLambda7 : Function1<UserInfoRpcFacade, Any?> {
    override fun invoke(it: UserInfoRpcFacade): Any? {
        // The facade is passed straight through and the service's result is returned unchanged.
        return AccountManagerService.fetchBaseInfoLambda(it)
    }

}
