/*
 * Coroutine block that waits two seconds and then marks the sub window as ready in the view model.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.view

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class DelaySubWindowTask(
    private val videoCallView: VideoCallView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The wait is in milliseconds; if the scope is cancelled during it, setSubWindowReady is
        // never called.
        delay(2_000)
        logI(videoCallView.TAG, "delay 2s setSubWindowReady")
        videoCallView.viewModel.setSubWindowReady()
    }
}
