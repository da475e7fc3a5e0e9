/*
 * Records each session state transition as it arrives from a flow as a (previous, new) pair. It
 * passes the pair to the session's state handler first. Then it stamps the first arrival in
 * OnTheCall with elapsed realtime, and that value stays fixed while it is non-zero.
 */
package com.pelrilia.leopard.livecall.session

import android.os.SystemClock

import com.alipay.mobile.framework.MpaasClassInfo

import kotlinx.coroutines.flow.FlowCollector

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallSessionStateCollector(
    private val liveCallSession: LiveCallSession,
) : FlowCollector<Pair<LiveCallSessionState?, LiveCallSessionState>> {

    override suspend fun emit(value: Pair<LiveCallSessionState?, LiveCallSessionState>) {
        // The handler runs before the timestamp is set, so while it processes the first OnTheCall
        // transition, firstEnteredOnTheCallElapsed still reads 0.
        liveCallSession.stateHandler.processStateChange(value.first, value.second)
        // 记录首次进入 OnTheCall 的时刻，作为 OnCall 计时起点。
        // 赋值为 0 作为"尚未记录"哨兵（SystemClock.elapsedRealtime() 在运行时恒大于 0）。
        if (value.second == LiveCallSessionState.OnTheCall
            && liveCallSession.firstEnteredOnTheCallElapsed == 0L) {
            liveCallSession.firstEnteredOnTheCallElapsed = SystemClock.elapsedRealtime()
        }
    }
}
