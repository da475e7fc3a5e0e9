/*
 * Coroutine body that collects the view model's mainAccount flow into a
 * VideoCallViewMainAccountCollector bound to the same VideoCallView. The scope argument is not
 * used.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.view

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class VideoCallViewInitObserver2(private val videoCallView: VideoCallView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow completes or the calling coroutine is cancelled.
        videoCallView.viewModel.mainAccount.collect(VideoCallViewMainAccountCollector(videoCallView))
    }
}
