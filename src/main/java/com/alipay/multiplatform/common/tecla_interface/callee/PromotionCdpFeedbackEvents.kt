package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async PromotionCdpFeedback call. */
interface PromotionCdpFeedbackEvents : ITeclaEvent {
    fun onResult(result: Boolean)
}
