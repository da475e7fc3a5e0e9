/*
 * Receives the start result of device-motion listening through onCallback and motion updates
 * through deviceMotionChange, each with its own result type.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async SensorStartDeviceMotionListening call. */
interface SensorStartDeviceMotionListeningEvents : ITeclaEvent {
    fun onCallback(result: SensorStartDeviceMotionListeningReuslt)

    fun deviceMotionChange(result: SensorDeviceMotionChangeResult)
}
