package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async DeviceGetBatteryInfo call. */
interface DeviceGetBatteryInfoEvent : ITeclaEvent {
    fun onSuccess(result: DeviceGetBatteryInfoResult)
}
