package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async DeviceStartShakeListening call. */
interface DeviceStartShakeListeningEvents : ITeclaEvent {
    fun onDeviceShake()
}
