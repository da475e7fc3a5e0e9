/*
 * Waits a fixed delay and then hides a view by writing false into the view model's compose model
 * state; it is a suspend function, so it must run inside a coroutine.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.composeview

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.viewmodel.ChatRTCViewModel
import kotlinx.coroutines.delay

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
internal class RiskTipHideEffect(
    private val viewModel: ChatRTCViewModel
) {
    /**
     * Waits 10 seconds, then sets the compose model's isShow state to false.
     */
    suspend fun hideAfterDelay() {
        delay(10000L)
        // If composeModel or isShow is null, nothing is hidden, and cancelling the coroutine
        // during the delay also skips the write.
        viewModel.composeModel?.run {
            isShow?.value = false
        }
    }
}
