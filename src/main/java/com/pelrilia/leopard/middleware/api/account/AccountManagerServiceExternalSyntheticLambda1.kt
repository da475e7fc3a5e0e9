package com.pelrilia.leopard.middleware.api.account

import com.pelrilia.leopard.middleware.api.account.model.UserProfile

// Runnable that forwards the captured callback and profile to a lambda body compiled into AccountManagerService.
class AccountManagerServiceExternalSyntheticLambda1(var callback: (Any?) -> Any?, var profile: UserProfile) :
    Runnable {
    private fun __run_stub() {
        // Both fields are vars read when run executes, so reassigning either one first changes
        // what gets forwarded.
        AccountManagerService.notifyBaseInfoLambda(callback, profile)
    }

    override fun run() {
        __run_stub()
    }

}
