package com.pelrilia.leopard.middleware.api.account

import android.content.Intent

// Function that forwards an Intent to a lambda body compiled into AccountManagerService.
class AccountManagerServiceExternalSyntheticLambda3 : Function1<Intent, Any?> {
    /**
     * Captures no state; the Intent is the only input passed on.
     */
    override fun invoke(it: Intent): Any? {
        return AccountManagerService.onUserLoginLambda(it)
    }

}
