package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async PromotionUcdpLandingInfo call. */
interface PromotionUcdpLandingInfoEvents : ITeclaEvent {
    fun onCallback(result: Map<String, String>)
}
