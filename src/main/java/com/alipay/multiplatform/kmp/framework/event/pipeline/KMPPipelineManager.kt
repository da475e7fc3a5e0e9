package com.alipay.multiplatform.kmp.framework.event.pipeline

import com.alipay.multiplatform.kmp.framework.event.EventUtils

/** Hands a framework pipeline event (e.g. the client's STARTED) to the KMP event centre's subscribers. */
object KMPPipelineManager {
    fun sendEvent(eventName: String) {
        EventUtils.sendPlatformEventToKt(eventName, false, false, null)
    }
}
