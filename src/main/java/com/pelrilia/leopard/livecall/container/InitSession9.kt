/*
 * Keeps the realtime-activity foreground service in step with whether the live call is connected.
 * The suspend invoke forwards to a synchronous body and ignores its third argument. When the call
 * is not connected, the service is forced on as Connecting, refreshed, stopped or started as
 * Connecting, depending on the background-keep setting, the tip flags, the session state and the
 * display override. When the call is connected, the PAUSED override is cleared and then connect
 * success is handled.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.realtimeactivity.LiveCallRealtimeActivityForegroundService
import com.pelrilia.leopard.livecall.session.LiveCallSessionState

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class InitSession9(private val component: LiveCallContainerComponent) {
    suspend operator fun invoke(
        connected: Boolean,
        currentTipsState: LiveCallTipsState?,
        @Suppress("UNUSED_PARAMETER") ignoredFlag: Boolean
    ) {
        invokeSuspend(connected, currentTipsState)
    }

    private fun invokeSuspend(connected: Boolean, currentTipsState: LiveCallTipsState?) {
        if (!connected) {
            // Reads the second element of the session state pair as the LiveCallSessionState; a
            // missing session or value gives null.
            val currentSessionState =
                (component.liveCallSession?.sessionState?.value as Pair<*, *>?)?.second as LiveCallSessionState?
            val currentVmState = component.liveCallViewModel?.state

            // 未连通时，只要没有出现无麦克风权限、限流或内容缺失的提示，就继续保留前台服务。
            val shouldKeepRealtimeActivityBeforeConnect =
                currentTipsState == null || (!currentTipsState.stateNoAudioPermission &&
                    !currentTipsState.stateLimitTraffic && !currentTipsState.stateContentMissed)
            // Keeping the call in the background with no blocking tip forces the service to show
            // as Connecting, whatever the real session state is.
            if (component.keepLiveCallInBackground && shouldKeepRealtimeActivityBeforeConnect) {
                component.startRealtimeActivityForegroundServiceIfNeeded(
                    sessionState = LiveCallSessionState.Connecting,
                    forceShow = true
                )
            } else if (currentSessionState != LiveCallSessionState.Connecting) {
                // Outside Connecting, a PAUSED override or a held network display refreshes the
                // service from the current session instead of stopping it.
                if (component.realtimeActivityDisplayOverride == RealtimeActivityDisplayOverride.PAUSED ||
                    component.shouldHoldRealtimeActivityNetworkDisplay(currentVmState)) {
                    component.updateRealtimeActivityForegroundServiceForCurrentSession()
                } else {
                    // runCatching keeps a failure in requireContext or stop from propagating out
                    // of this call.
                    runCatching {
                        LiveCallRealtimeActivityForegroundService.stop(component.requireContext())
                    }
                }
            } else {
                // The session is already Connecting but is not kept in the background, so the
                // service starts without forceShow.
                component.startRealtimeActivityForegroundServiceIfNeeded(
                    sessionState = LiveCallSessionState.Connecting
                )
            }
        } else {
            // 连通时清除暂停覆盖。
            component.clearRealtimeActivityDisplayOverride(
                RealtimeActivityDisplayOverride.PAUSED
            )
            // Runs after the PAUSED override is cleared, so this call sees no PAUSED override.
            component.handleRealtimeActivityConnectSuccess()
        }
    }
}
