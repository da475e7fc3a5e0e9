/*
 * Streams compass headings from the device's rotation-vector sensor to a bridge caller. onInvoked
 * sends "Sensor.startCompass" and "Sensor.stopCompass" to their handlers. Starting looks up and
 * caches the sensor and its manager, then swaps any registered listener for a new one. The new
 * listener throttles events, turns each into an azimuth in degrees and posts it as a
 * "CandyJar.Sensor.onCompassChange" message. The one stored listener is the shared state:
 * stopCompass and onFinalized both unregister it, so this plugin keeps at most one listener
 * registered.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class CompassPlugin : BridgePlugin {

    private val logger: Logger
    private var sensorManager: SensorManager? = null
    private var rotationVectorSensor: Sensor? = null
    /**
     * Holds the listener that is registered now, or null; only unregisterListener clears it.
     */
    private var sensorEventListener: SensorEventListener? = null

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("CompassPlugin")
    }

    /**
     * The sensor is cached once it is found. If there is no manager or no rotation-vector sensor,
     * nothing is cached, so every call repeats the lookup and returns null.
     */
    private fun getSensor(): Sensor? {
        if (rotationVectorSensor != null) return rotationVectorSensor
        val manager = app().getSystemService(android.content.Context.SENSOR_SERVICE) as? SensorManager
        sensorManager = manager
        if (manager == null) {
            logger.error("sensorManager is null")
            return null
        }
        rotationVectorSensor = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        return rotationVectorSensor
    }

    private fun unregisterListener() {
        // Does nothing when no listener is stored, so repeated stops and finalizing after a stop
        // are harmless.
        val listener = sensorEventListener ?: return
        sensorManager?.unregisterListener(listener)
        sensorEventListener = null
    }

    override fun onInitialized() {
    }

    override fun onFinalized() {
        unregisterListener()
    }

    override fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        // Any other name matches no branch, so the callback gets no response.
        when (funName) {
            "Sensor.startCompass" -> startCompass(bridgeContext, params, callback)
            "Sensor.stopCompass" -> stopCompass(callback)
        }
    }

    fun startCompass(bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        val sensor = getSensor()
        if (sensor == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(-1, "rotation vector sensor not available"))
            return
        }

        // Drops the earlier listener so that a second start doesn't leave two listeners posting at
        // once.
        unregisterListener()

        // A missing or non-string value falls back to "normal". For example, "GAME" lowercases to
        // "game", which gives sensor delay 1 and a 20 ms minimum gap between posts.
        val interval = (params.get("interval") as? String) ?: "normal"
        val (sensorInterval, sensorDelay) = when (interval.lowercase()) {
            "ui" -> 2 to 60L
            "game" -> 1 to 20L
            else -> 3 to 200L
        }

        val listener = object : SensorEventListener {
            // Starts at 0, so the first event always passes the throttle.
            private var timeStamp: Long = 0L
            private val rotationMatrix = FloatArray(9)
            private val orientationAngles = FloatArray(3)

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                logger.info("Compass sensor accuracy changed: $accuracy")
            }

            override fun onSensorChanged(event: SensorEvent) {
                // Drop updates that arrive sooner than the requested interval
                if (SystemClock.uptimeMillis() - timeStamp < sensorDelay) return
                timeStamp = SystemClock.uptimeMillis()

                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                SensorManager.getOrientation(rotationMatrix, orientationAngles)
                // Index 0 is the azimuth in radians. For example, -π/2 becomes -90°, and the next
                // step turns that into 270.
                var direction = Math.toDegrees(orientationAngles[0].toDouble()).toFloat()
                // Map the azimuth from [-180, 180] to [0, 360)
                direction = (direction + 360) % 360

                val bridgePayload = JSONObject().apply {
                    put("direction", direction)
                    // The event timestamp is in nanoseconds, so 5,000,000,000 is sent as 5000 ms.
                    put("timestamp", event.timestamp / 1000000)
                }
                bridgeContext.postMessage("CandyJar.Sensor.onCompassChange", bridgePayload)
            }
        }
        sensorEventListener = listener

        // sensorManager is set here, because getSensor only returns a sensor after storing a
        // non-null manager.
        sensorManager?.registerListener(listener, sensor, sensorInterval)
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    /**
     * Reports success even if no compass was running.
     */
    fun stopCompass(callback: BridgeCallback) {
        unregisterListener()
        callback.sendBridgeResponse(BridgeResponse.Success())
    }
}
