/*
 * Waits for a backoff delay based on how many reconnects the channel manager has counted. It then
 * asks the manager to reconnect with the ERROR hangup reason, unless the session was released
 * during the wait.
 */
package com.pelrilia.leopard.livecall.session

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.container.LiveCallHangupReason

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.pow

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class ReconnectAfterConnectFailure(
    private val liveCallSession: LiveCallSession,
) {

    suspend fun invoke(scope: CoroutineScope) {
        val reconnectCount = liveCallSession.mLiveCallChannelManager.mReconnectCount
        // 指数退避：已重连 n 次时延迟 2^(n-1) 秒
        val delayMillis = if (reconnectCount > 0) {
            // Counts 1, 2, 3 and 4 give 1000, 2000, 4000 and 8000 ms. The Double power is
            // truncated to Long before it is scaled to milliseconds.
            2.0.pow((reconnectCount - 1).toDouble()).toLong() * 1000L
        } else {
            // 尚未重连过时延迟 200ms
            200L
        }
        // delay is cancellable, so cancelling the calling coroutine here ends invoke without a
        // reconnect.
        delay(delayMillis)
        // This is checked after the delay because release can happen while the coroutine is
        // suspended.
        if (liveCallSession.released) {
            liveCallSession.logger.info("reconnectAfterConnectFailure: session released during delay, skip reconnect")
            return
        }

        liveCallSession.mLiveCallChannelManager.reconnect(
            liveCallSession.context,
            "reconnect",
            LiveCallHangupReason.ERROR.value
        )
    }
}
