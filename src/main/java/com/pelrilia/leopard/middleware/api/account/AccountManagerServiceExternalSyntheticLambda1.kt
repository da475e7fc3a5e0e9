package com.pelrilia.leopard.middleware.api.account

import com.pelrilia.leopard.middleware.api.account.model.UserProfile

// Runnable that forwards the captured callback and profile to a lambda body compiled into AccountManagerService.
class AccountManagerServiceExternalSyntheticLambda1(var function: (Any?) -> Any?, var profile: UserProfile) :
    Runnable {
    private fun __run_stub() {
        // Both fields are vars read when run executes, so reassigning either one first changes
        // what gets forwarded.
        AccountManagerService.`$r8$lambda$Ue4nFV7KqMX_1KlYKnqIhqOhs_E`(function, profile)
    }

    override fun run() {
        __run_stub()
    }

}
