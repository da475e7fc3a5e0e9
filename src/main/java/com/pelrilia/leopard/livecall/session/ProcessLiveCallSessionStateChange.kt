/*
 * Collects the session state machine's state flow with a collector that forwards every transition
 * to the session. invoke suspends until that flow completes or the caller's coroutine is
 * cancelled.
 */
package com.pelrilia.leopard.livecall.session

import com.alipay.mobile.framework.MpaasClassInfo

import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class ProcessLiveCallSessionStateChange(
    private val liveCallSession: LiveCallSession,
) {

    suspend fun invoke(scope: CoroutineScope) {
        liveCallSession.stateMachine.liveCallSessionState.collect(
            LiveCallSessionStateCollector(liveCallSession)
        )
    }
}
