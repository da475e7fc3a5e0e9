/*
 * Collects the view model's session status flow with a SessionStatusCollector and stays suspended
 * while the flow emits, until its scope is cancelled.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.view

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class SessionStatusObserverTask(
    private val videoCallView: VideoCallView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        videoCallView.viewModel.sessionStatusFlow.collect(SessionStatusCollector(videoCallView))
    }
}
