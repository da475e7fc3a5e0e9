package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async DeviceStartMotionListening call. */
interface DeviceStartMotionListeningEvents : ITeclaEvent {
    fun onDeviceMotionChange(result: DeviceMotionChangeResult)
}
