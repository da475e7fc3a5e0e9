package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async DeviceInfoGetMemoryInfo call. */
interface DeviceInfoGetMemoryInfoEvent : ITeclaEvent {
    fun onCallback(result: DeviceInfoGetMemoryInfoResult)
}
