package com.pelrilia.leopard.livecall.container

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class LiveCallViewModelSubscribeRtc(private val model: LiveCallViewModel) {
    /**
     * Run this in its own coroutine: it suspends until cancelled, so code after the call never
     * runs.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        model.logger.info("start subscribeLiveCallRTCEvent")
        // The RTC event flow never completes, so this collect does not return.
        model.liveCallRtcEventFlow.collect(LiveCallEventCollector(model))
    }
}
