/*
 * Runs as a coroutine block once the session is CONNECTED and brings the user back to the call
 * page unless a call-related activity is already in front.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.view

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.chat_rtc_kmp.core.isRtcActivity
import com.alipay.multiplatform.phone.chat_rtc_kmp.core.video.VideoCallRouter
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.topActivity
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-phone-chat_rtc_kmp", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
class ConnectedActivityTask(
    private val videoCallView: VideoCallView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        logI(videoCallView.TAG, "<sessionStatusFlow> CONNECTED startActivity")
        // topActivity can be null; each check below then gives something other than true, so the
        // jump still happens.
        val curActivity = topActivity()
        // Only jump back when no call-related page is already on top
        if (curActivity?.isRtcActivity() != true &&
            curActivity?.let { it::class.java.name.contains("ImportantNotificationActivity") } != true &&
            curActivity?.let { it::class.java.name.contains("VideoCallActivity") } != true
        ) {
            // Reached only when none of the three checks matched; the class names are matched by
            // substring, so any name containing these words blocks the jump.
            VideoCallRouter.jumpBackForFloatingPermission()
        }
    }
}
