package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async SocialCommonsdkGroupModelList call. */
interface SocialCommonsdkGroupModelListEvents : ITeclaEvent {
    fun onCallback(result: SocialCommonsdkGroupModelData)
}
