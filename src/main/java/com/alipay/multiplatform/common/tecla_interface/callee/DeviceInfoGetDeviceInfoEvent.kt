package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async DeviceInfoGetDeviceInfo call. */
interface DeviceInfoGetDeviceInfoEvent : ITeclaEvent {
    fun onCallback(result: DeviceInfoGetDeviceInfoResult)
}
