/*
 * Holds what the live call activity notification shows: whether it is visible, its text and its
 * icon. hidden() builds a state that is not shown, with empty text and the MICROPHONE icon.
 */
package com.pelrilia.leopard.livecall.realtimeactivity

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens",ExportJarName = "unknown",Level = "product",Product = ":multiplatform-phone-product_lens")
data class LiveCallRealtimeActivityDisplayState(
    val shouldShow: Boolean,
    val contentText: String,
    val icon: LiveCallRealtimeActivityNotificationIcon,
) {
    companion object {
        fun hidden(): LiveCallRealtimeActivityDisplayState =
            LiveCallRealtimeActivityDisplayState(
                shouldShow = false,
                contentText = "",
                icon = LiveCallRealtimeActivityNotificationIcon.MICROPHONE,
            )
    }
}
