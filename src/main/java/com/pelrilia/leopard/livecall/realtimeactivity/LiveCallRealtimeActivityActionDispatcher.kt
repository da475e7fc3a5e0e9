/*
 * Routes notification action names to a single registered handler held in one shared slot.
 * dispatch checks the action name, then the handler, then the session id, then the action token,
 * and returns a result naming the first check that failed.
 */
package com.pelrilia.leopard.livecall.realtimeactivity

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens",ExportJarName = "unknown",Level = "product",Product = ":multiplatform-phone-product_lens")
object LiveCallRealtimeActivityActionDispatcher {
    @Volatile
    private var handler: LiveCallRealtimeActivityActionHandler? = null

    fun register(handler: LiveCallRealtimeActivityActionHandler) {
        this.handler = handler
    }

    fun clear() {
        handler = null
    }

    /**
     * Clears only when the given instance is still the registered one, so a late clear from an old
     * handler cannot remove a newer handler.
     */
    fun clearIfSame(handler: LiveCallRealtimeActivityActionHandler) {
        if (this.handler === handler) {
            this.handler = null
        }
    }

    fun dispatch(
        actionName: String,
        sessionId: String?,
        actionToken: Long,
    ): LiveCallRealtimeActivityActionDispatchResult {
        val action = LiveCallRealtimeActivityNotificationAction.entries.firstOrNull {
            it.name == actionName || it.action == actionName
        } ?: return LiveCallRealtimeActivityActionDispatchResult.INVALID_ACTION

        // Reads the volatile field once, so a concurrent clear cannot swap the handler between
        // these checks and the call below.
        val currentHandler = handler
            ?: return LiveCallRealtimeActivityActionDispatchResult.NO_HANDLER

        return when {
            sessionId.isNullOrBlank() || currentHandler.sessionId != sessionId ->
                LiveCallRealtimeActivityActionDispatchResult.SESSION_MISMATCH

            currentHandler.realtimeActivityActionToken != actionToken ->
                LiveCallRealtimeActivityActionDispatchResult.STALE_ACTION

            else -> {
                currentHandler.onRealtimeActivityAction(action)
                LiveCallRealtimeActivityActionDispatchResult.DISPATCHED
            }
        }
    }

}
