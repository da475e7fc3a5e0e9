/*
 * Starts and stops accelerometer updates for the bridge, keeping at most one registered listener
 * per plugin instance. getSensor looks up the SensorManager and default accelerometer when first
 * needed and caches them. startAccelerometer replaces any existing listener with a new
 * AccelerometerListener built from the requested interval. stopAccelerometer or onFinalized
 * unregisters it. The listener posts readings through the BridgeContext passed to the start call.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.Locale

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class AccelerometerPlugin : BridgePlugin {

    private var sensorManager: SensorManager? = null
    private var accelerometerSensor: Sensor? = null
    private var sensorEventListener: SensorEventListener? = null

    /**
     * Returns the cached sensor when present; otherwise it looks it up again, so on a device
     * without an accelerometer it returns null and repeats the lookup on every call.
     */
    fun getSensor(): Sensor? {
        if (accelerometerSensor != null) return accelerometerSensor
        sensorManager = app().getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        if (sensorManager == null) {
            logger.error("sensorManager is null")
            return null
        }
        accelerometerSensor =
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        return accelerometerSensor
    }

    override fun onInitialized() {

    }

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        when (funName) {
            "Sensor.startAccelerometer" -> {
                startAccelerometer(bridgeContext, params, callback)
            }

            "Sensor.stopAccelerometer" -> {
                stopAccelerometer(callback)
            }
        }
    }

    fun startAccelerometer(
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        val sensor = getSensor()
        if (sensor == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(-1, "accelerometer sensor is null"))
            return
        }

        // Removing the previous listener first means a second start call switches the rate instead
        // of leaving two listeners posting events.
        unregisterListener()
        var delay = 3
        var temperature = 200
        // The match ignores case, so "GAME" selects game; a missing, non-string or unrecognised
        // interval keeps the normal defaults set above.
        when (((params["interval"] as? String) ?: "normal").lowercase(Locale.ROOT)) {
            "game" -> {
                // Delay values 1, 2 and 3 are SensorManager's SENSOR_DELAY_GAME, SENSOR_DELAY_UI
                // and SENSOR_DELAY_NORMAL; temperature is the listener's throttle in ms, so game
                // forwards at most one event per 20 ms, about 50 per second.
                delay = 1
                temperature = 20
            }

            "ui" -> {
                delay = 2
                temperature = 60
            }

            "normal" -> {
                delay = 3
                temperature = 200
            }
        }

        sensorEventListener = AccelerometerListener(temperature, bridgeContext)
        sensorManager?.registerListener(sensorEventListener, sensor, delay)
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    private fun unregisterListener() {
        // This does not clear sensorEventListener; startAccelerometer overwrites it right after,
        // and onFinalized ends the plugin's use.
        val l = sensorEventListener
        if (l != null) {
            sensorManager?.unregisterListener(l)
        }
    }

    fun stopAccelerometer(callback: BridgeCallback) {
        val l = sensorEventListener
        // Stopping with no active listener still answers Success, so stop can be called
        // repeatedly.
        if (l == null) {
            callback.sendBridgeResponse(BridgeResponse.Success())
            return
        }
        sensorManager?.unregisterListener(l)
        // Clearing the field lets a later stop take the early path and keeps onFinalized from
        // unregistering the listener a second time.
        sensorEventListener = null
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    private var logger: Logger

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("AccelerometerPlugin")
    }

    override fun onFinalized() {
        unregisterListener()
    }
}
