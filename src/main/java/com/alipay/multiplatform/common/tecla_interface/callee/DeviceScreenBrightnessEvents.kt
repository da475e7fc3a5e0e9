package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async DeviceScreenBrightness call. */
interface DeviceScreenBrightnessEvents : ITeclaEvent {
    fun onCallback(result: DeviceScreenBrightnessRet)
}
