package com.pelrilia.leopard.middleware.api.account

import android.content.Intent

// Function that forwards an Intent to a lambda body compiled into AccountManagerService.
class AccountManagerServiceExternalSyntheticLambda6 : Function1<Intent, Any?> {
    /**
     * The Intent is the sole argument; the service's result is returned unchanged.
     */
    override fun invoke(it: Intent): Any? {
        return AccountManagerService.onForceLogoutBroadcastLambda(it)
    }

}
