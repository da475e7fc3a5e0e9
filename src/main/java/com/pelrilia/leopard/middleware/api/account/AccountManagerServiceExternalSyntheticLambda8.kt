package com.pelrilia.leopard.middleware.api.account

import com.alipay.cognicore.biz.service.rpc.account.result.UserBaseInfoQueryResultPB

// Function that forwards the captured callback and the query result to a lambda body compiled into AccountManagerService.
class AccountManagerServiceExternalSyntheticLambda8(var callback: (Any?) -> Any?) :
    Function1<UserBaseInfoQueryResultPB, Any?> {
    override fun invoke(it: UserBaseInfoQueryResultPB): Any? {
        // The callback field is read at each invocation, so replacing it later changes who
        // receives the result.
        return AccountManagerService.onBaseInfoResultLambda(callback, it)
    }

}
