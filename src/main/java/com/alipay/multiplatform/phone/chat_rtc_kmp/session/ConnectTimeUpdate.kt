/*
 * Tracks the length of a connected call: each pass reads server time, subtracts the session's
 * connectStartTime and stores whole seconds in connectDurationSeconds. The listeners and the room
 * report then read that shared value. connectStartTime must be set before the loop starts.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.session

import com.alipay.multiplatform.common.tecla.utils.getServerTime
import com.alipay.multiplatform.common.tecla_interface.callee.ChatRTCRoomCallDurationParams
import com.alipay.multiplatform.phone.chat_rtc_kmp.utils.logI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Once per second while active: recompute the call duration, notify listeners on the main thread
// and report the duration to the room.
internal suspend fun CoroutineScope.connectTimeUpdate(session: CKRTCSession) {
    // The loop stops once the scope is cancelled, since cancellation also ends the one-second
    // delay at the bottom of each pass.
    while (isActive) {
        val curTime = getServerTime()
        val duration = curTime - session.connectStartTime
        // The conversion drops partial seconds; for example, a start of 1000 ms and a current time
        // of 4500 ms give 3500 ms, which is 3 seconds.
        session.connectDurationSeconds = duration.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds

        logI(session.TAG, "connectTimeUpdate curTime = $curTime  duration = ${session.connectDurationSeconds}")

        withContext(Dispatchers.Main) {
            session.connectStatusListeners.forEach {
                it.connectTimeUpdate(session.connectDurationSeconds)
            }
        }

        val params = ChatRTCRoomCallDurationParams()
        params.duration = session.connectDurationSeconds.toInt()
        session.mAbility.updateCallDuration(params)
        delay(1.toDuration(DurationUnit.SECONDS))
    }
}
