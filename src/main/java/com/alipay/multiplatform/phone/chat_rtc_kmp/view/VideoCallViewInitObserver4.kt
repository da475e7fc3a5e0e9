/*
 * Coroutine body that collects the view model's subWindowReady flow into a
 * VideoCallViewSubWindowReadyCollector. The scope argument is unused.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.view

import android.app.Activity
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class VideoCallViewInitObserver4(
    private val videoCallView: VideoCallView,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The Activity is passed through untouched because the collector hands it to
        // createSubWindow.
        videoCallView.viewModel.subWindowReady.collect(VideoCallViewSubWindowReadyCollector(videoCallView, activity))
    }
}
