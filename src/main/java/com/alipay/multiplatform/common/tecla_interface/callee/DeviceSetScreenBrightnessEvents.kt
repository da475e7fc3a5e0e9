package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async DeviceSetScreenBrightness call. */
interface DeviceSetScreenBrightnessEvents : ITeclaEvent {
    fun onCallback(result: DeviceSetScreenBrightnessResult)
}
