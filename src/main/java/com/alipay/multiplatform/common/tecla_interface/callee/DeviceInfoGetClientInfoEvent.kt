package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async DeviceInfoGetClientInfo call. */
interface DeviceInfoGetClientInfoEvent : ITeclaEvent {
    fun onCallback(result: DeviceInfoClientInfo)
}
