package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async UserModelServiceUpdateUserModelVersion call. */
interface UserModelServiceUpdateUserModelVersionEvent : ITeclaEvent {
    fun onSuccess(result: Boolean)
}
