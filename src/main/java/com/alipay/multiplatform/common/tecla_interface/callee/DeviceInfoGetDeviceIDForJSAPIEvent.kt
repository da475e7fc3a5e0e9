package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async DeviceInfoGetDeviceIDForJSAPI call. */
interface DeviceInfoGetDeviceIDForJSAPIEvent : ITeclaEvent {
    fun onCallback(result: DeviceInfoGetDeviceIDResult)
}
