/*
 * Coroutine body that feeds the view model's mainAccountVisible flow into a
 * VideoCallViewMainAccountVisibleCollector. The scope argument is unused.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.view

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class VideoCallViewInitObserver3(private val videoCallView: VideoCallView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each emitted Boolean toggles llMainAccount, and collection lasts until the flow ends or
        // the coroutine is cancelled.
        videoCallView.viewModel.mainAccountVisible.collect(VideoCallViewMainAccountVisibleCollector(videoCallView))
    }
}
