/*
 * Wraps a received item payload in a PushRTCDataEvent and emits it on the session's RTC event
 * flow. It logs the first chat entry for debugging.
 */
package com.pelrilia.leopard.livecall.session

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.rtc.LiveCallItemData
import com.pelrilia.leopard.livecall.rtc.LiveCallRTCData
import com.pelrilia.leopard.livecall.rtc.LiveCallRTCEvent

import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class SendLiveCallRTCEvent(
    private val payload: LiveCallItemData,
    private val liveCallSession: LiveCallSession,
) {

    suspend fun invoke(scope: CoroutineScope) {
        // firstOrNull gives null for an empty chat list, so the log then shows null. Only the log
        // uses item; the whole payload is still sent.
        val item = payload.chatResult.chatList.firstOrNull()
        liveCallSession.logger.debug("sendLiveCallRTCEvent emit:$item")
        // emit suspends, so invoke may wait here until the flow accepts the event.
        liveCallSession.mLiveCallRTCEventFlow.emit(
            LiveCallRTCEvent.PushRTCDataEvent(LiveCallRTCData(payload))
        )
    }
}
