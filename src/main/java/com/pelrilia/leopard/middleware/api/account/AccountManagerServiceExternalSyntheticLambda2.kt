package com.pelrilia.leopard.middleware.api.account

import android.content.Intent

// Function that forwards an Intent to a lambda body compiled into AccountManagerService.
class AccountManagerServiceExternalSyntheticLambda2 : Function1<Intent, Any?> {
    /**
     * Passes the Intent through unchanged and returns whatever the service member returns.
     */
    override fun invoke(it: Intent): Any? {
        return AccountManagerService.onLoginMessageLambda(it)
    }

}
