/*
 * Runs when the audio permission request is rejected. It logs the rejection, closes the call
 * unless it came from history, then reports false to the optional callback.
 */
package com.pelrilia.leopard.livecall.container

import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper

class RequestAudioPermissionRejectedTask(
    private val component: LiveCallContainerComponent,
    private val fromHistory: Boolean,
    private val onResult: ((Boolean) -> Unit)?
) : LeopardPermissionHelper.RunnableWithData() {

    override fun run() {
        component.logger.info("requestAudioPermissionThenConnectInternal, rejected, fromHistory=$fromHistory")
        // A call resumed from history stays open.
        if (!fromHistory) {
            component.closeLiveCall(true)
        }
        onResult?.invoke(false)
    }
}
