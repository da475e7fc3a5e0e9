package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async DeviceInfoGetNetwork call. */
interface DeviceInfoGetNetworkEvent : ITeclaEvent {
    fun onCallback(result: DeviceInfoGetNetworkTypeResult)
}
