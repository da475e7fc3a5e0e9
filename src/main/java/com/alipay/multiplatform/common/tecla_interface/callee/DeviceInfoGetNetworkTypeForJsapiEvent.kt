package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async DeviceInfoGetNetworkTypeForJsapi call. */
interface DeviceInfoGetNetworkTypeForJsapiEvent : ITeclaEvent {
    fun onCallback(result: DeviceInfoGetNetworkTypeForJsapiResult)
}
