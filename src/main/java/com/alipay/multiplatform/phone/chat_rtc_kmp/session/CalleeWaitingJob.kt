package com.alipay.multiplatform.phone.chat_rtc_kmp.session

import com.alipay.multiplatform.phone.chat_rtc_kmp.monitor.MonitorManager
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.CKRTCError
import kotlinx.coroutines.delay

/**
 * Cancelling this job during the delay skips both ignore() and the timeout report.
 */
internal suspend fun calleeWaitingJob(session: CKRTCSession) {
    delay(session.waitConnectionDuration)

    // No connection within the waiting window: treat the incoming call as ignored
    session.ignore()
    MonitorManager.reportError(CKRTCError.CKRTCErrorAcceptTimeout)
}
