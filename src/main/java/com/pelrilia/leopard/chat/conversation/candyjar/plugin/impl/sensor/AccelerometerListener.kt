/*
 * Forwards accelerometer readings to the bridge page as "CandyJar.Sensor.onAccelerometerChange"
 * messages. It drops any event that arrives within temperature milliseconds of the last one sent.
 * The throttle state is the single timeStamp field, which changes only when an event is forwarded.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.SystemClock
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class AccelerometerListener(private val temperature: Int, private val bridgeContext: BridgeContext) :
    SensorEventListener {

    /**
     * Uptime in ms of the last forwarded event; starting at 0 lets the first event through once
     * uptime exceeds the interval.
     */
    var timeStamp: Long = 0

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        //不需要处理
    }

    override fun onSensorChanged(event: SensorEvent) {
        // throttle: skip events arriving sooner than the chosen interval (ms)
        if (SystemClock.uptimeMillis() - timeStamp < temperature) {
            return
        }
        // With temperature 200 and the last send at 1000, an event at 1150 is dropped, and one at
        // 1200 is sent and becomes the new reference.
        timeStamp = SystemClock.uptimeMillis()

        bridgeContext.postMessage("CandyJar.Sensor.onAccelerometerChange", JSONObject().apply {
            put("x", event.values[0])
            put("y", event.values[1])
            put("z", event.values[2])
            // SensorEvent.timestamp is in nanoseconds, so dividing by 1,000,000 reports
            // milliseconds.
            put("timestamp", event.timestamp / 1000000)
        })
    }
}
