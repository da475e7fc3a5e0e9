/*
 * Turns string-tagged events from the base view model into changes on the shared ComposeItemH
 * state. "AfterSwitchView" asks the state's bridge to log in and records a tracking event marked
 * as an automatic login. The start and stop tags set or clear the main button's progress and
 * animation flows. The base class handles every event first, and tags not listed here change
 * nothing.
 */
package com.alipay.common.antuser.antuser_kmp

import kotlinx.coroutines.flow.update

class LaunchWatchViewModel(
    private val state: ComposeItemH,
    bridgeContext: BridgeContext
) : BaseSmsViewModel(bridgeContext) {

    /**
     * Pushed data is ignored; this view model reacts only to events.
     */
    override fun updateData(data: Map<*, *>?) {
    }

    override fun onEvent(tag: String, data: String?) {
        super.onEvent(tag, data)
        AppLogger.d("LaunchWatchViewModel", "onEvent: $tag---jsonParams: $data")
        when (tag) {
            "BeforeSwitchView" -> {
                // 无需处理
            }
            "AfterSwitchView" -> {
                // If bridge() returns null, login is skipped, but the tracking event below still
                // fires.
                state.bridge()?.login()

                AnalyticsTracker.track(
                    AnalyticsTracker.tracker(),
                    "a311.b134238.c438685.d628800",
                    mapOf("autoLogin" to "true")
                )
            }

            "StartMainBtnProcess" -> {
                // update writes the flow atomically, so a concurrent stop cannot be lost between
                // read and write.
                state.mainBtnProcess().update { true }
            }

            "StopMainBtnProcess" -> {
                state.mainBtnProcess().update { false }
            }

            "StartMainBtnAnim" -> {
                state.mainBtnAnim().update { true }
            }

            "StopMainBtnAnim" -> {
                state.mainBtnAnim().update { false }
            }
        }
    }
}
