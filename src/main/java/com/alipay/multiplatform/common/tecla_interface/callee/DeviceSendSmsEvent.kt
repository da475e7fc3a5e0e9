package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async DeviceSendSms call. */
interface DeviceSendSmsEvent : ITeclaEvent {
    fun onSuccess(result: Boolean)
}
