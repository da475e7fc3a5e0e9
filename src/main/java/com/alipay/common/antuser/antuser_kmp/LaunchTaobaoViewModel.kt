/*
 * Handles string-tagged UI events for a launch screen by changing state held on the shared
 * presenter. The four main-button tags set busyState or loadingState3 to a fixed true or false.
 * After the view switch, it starts login through the presenter's view bridge and records a
 * tracking event marked as an automatic login. The base class sees every event first, and every
 * event is logged. updateData ignores its input.
 */
package com.alipay.common.antuser.antuser_kmp

class LaunchTaobaoViewModel(val presenter: LaunchTaobaoAuthPresenter, bridge2: BridgeContext2) :
    EventViewModel(bridge2) {
    override fun onEvent(tag: String, jsonParams: String?) {
        super.onEvent(tag, jsonParams)
        AppLogger.d("LaunchTaobaoViewModel", "onEvent: $tag---jsonParams: $jsonParams")
        when (tag) {
            "BeforeSwitchView" -> {
            }

            "StopMainBtnProcess" -> {
                // compareAndSet is retried against the value just read, so the loop ends with the
                // flag set whatever it held before.
                val busyState = presenter.busyState
                while (true) {
                    val v = busyState.value
                    if (busyState.compareAndSet(v, false)) {
                        break
                    }
                }
            }

            "StartMainBtnProcess" -> {
                val busyState = presenter.busyState
                while (true) {
                    val v = busyState.value
                    if (busyState.compareAndSet(v, true)) {
                        break
                    }
                }
            }

            "StartMainBtnAnim" -> {
                val loadingState = presenter.loadingState3
                while (true) {
                    val v = loadingState.value
                    if (loadingState.compareAndSet(v, true)) {
                        break
                    }
                }
            }

            "StopMainBtnAnim" -> {
                val loadingState = presenter.loadingState3
                while (true) {
                    val v = loadingState.value
                    if (loadingState.compareAndSet(v, false)) {
                        break
                    }
                }
            }

            "AfterSwitchView" -> {
                // If getViewBridge returns null, no login starts, but the tracking event is still
                // sent.
                presenter.getViewBridge()?.login()
                AnalyticsTracker.trackEvent(
                    AnalyticsTracker.getInstance(), "a311.b134238.c438683.d628798", mapOf<String, String>("autoLogin" to "true")
                )
            }
        }
    }

    override fun updateData(map: Map<*, *>) {
    }
}
