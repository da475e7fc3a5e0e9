package com.pelrilia.leopard.middleware.api.account

import android.content.Intent

// Function that forwards an Intent to a lambda body compiled into AccountManagerService.
class AccountManagerServiceExternalSyntheticLambda4 : Function1<Intent, Any?> {
    /**
     * Stateless forwarder; the Intent goes through as is and the result is returned.
     */
    override fun invoke(it: Intent): Any? {
        return AccountManagerService.onLoginBroadcastLambda(it)
    }

}
