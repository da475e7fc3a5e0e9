package com.pelrilia.leopard.middleware.api.account

// Runnable that forwards to a lambda body compiled into AccountManagerService.
class AccountManagerServiceExternalSyntheticLambda0 : Runnable {
    private fun __run_stub() {
        AccountManagerService.forceLogoutOnMainLambda()
    }

    /**
     * Holds no captured state, so every run makes the same call.
     */
    override fun run() {
        __run_stub()
    }

}
