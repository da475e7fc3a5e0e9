package com.pelrilia.leopard.middleware.api.account

import android.content.Intent

// Function that forwards an Intent to a lambda body compiled into AccountManagerService.
class AccountManagerServiceExternalSyntheticLambda5 : Function1<Intent, Any?> {
    /**
     * Holds no fields; the Intent and the return value pass straight through.
     */
    override fun invoke(it: Intent): Any? {
        return AccountManagerService.onLogoutBroadcastLambda(it)
    }

}
