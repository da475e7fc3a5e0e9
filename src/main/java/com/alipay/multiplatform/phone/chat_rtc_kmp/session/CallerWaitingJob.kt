package com.alipay.multiplatform.phone.chat_rtc_kmp.session

import com.alipay.multiplatform.phone.chat_rtc_kmp.monitor.MonitorManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.CKRTCError
import kotlinx.coroutines.delay

/**
 * Cancelling this job during the delay skips both noResponse() and the timeout report.
 */
internal suspend fun callerWaitingJob(session: CKRTCSession) {
    delay(session.waitConnectionDuration)

    // No connection within the waiting window: the callee did not respond
    session.noResponse()
    MonitorManager.reportError(CKRTCError.CKRTCErrorCallTimeoutSessionFail)
}
