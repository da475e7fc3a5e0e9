package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async SocialCommonsdkContactModelList call. */
interface SocialCommonsdkContactModelListEvents : ITeclaEvent {
    fun onCallback(result: SocialCommonsdkContactModelData)
}
