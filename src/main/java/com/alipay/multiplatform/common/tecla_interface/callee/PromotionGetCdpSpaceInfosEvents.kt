package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async Promotion.getCdpSpaceInfos call. */
interface PromotionGetCdpSpaceInfosEvents : ITeclaEvent {
    fun onCallback(result: List<PromotionSpaceInfo>)
}
