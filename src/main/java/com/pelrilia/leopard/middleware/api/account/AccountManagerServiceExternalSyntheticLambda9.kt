package com.pelrilia.leopard.middleware.api.account

import com.pelrilia.leopard.middleware.api.util.RpcError

// Function that forwards an RPC error to a lambda body compiled into AccountManagerService.
class AccountManagerServiceExternalSyntheticLambda9 : Function1<RpcError<*>, Any?> {
    override fun invoke(it: RpcError<*>): Any? {
        // The error is forwarded unchanged; this class keeps no state of its own.
        return AccountManagerService.onBaseInfoErrorLambda(it)
    }

}
