package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async PromotionCheckAndShowCdpView call. */
interface PromotionCheckAndShowCdpViewEvents : ITeclaEvent {
    fun onResult(result: PromotionCheckAndShowCdpViewRes)
}
