/*
 * Receives a shake-watch result through onCallback, plus accelerometer, gyroscope and compass
 * readings through separate change methods, each with its own result class.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async SensorWatchShake call. */
interface SensorWatchShakeEvent : ITeclaEvent {
    fun onCallback(result: SensorWatchShakeCallbackResult)

    fun accelerometerChange(result: SensorWatchShakeAccelerometerChangeResult)

    fun gyroscopeChange(result: SensorWatchShakeGyroscopeChangeResult)

    fun compassChange(result: SensorWatchShakeCompassChangeResult)
}
