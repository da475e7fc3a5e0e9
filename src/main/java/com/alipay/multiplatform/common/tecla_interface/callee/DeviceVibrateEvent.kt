package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async DeviceVibrate call. */
interface DeviceVibrateEvent : ITeclaEvent {
    fun onSuccess()
}
