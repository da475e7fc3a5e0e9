package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async DeviceInfoGetDeviceID call. */
interface DeviceInfoGetDeviceIDEvent : ITeclaEvent {
    fun onCallback(result: DeviceInfoGetDeviceIDRet)
}
