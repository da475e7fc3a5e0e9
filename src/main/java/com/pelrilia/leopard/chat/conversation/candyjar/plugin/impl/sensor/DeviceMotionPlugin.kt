/*
 * Connects bridge calls to the device's rotation vector sensor, posting the device's orientation
 * as alpha, beta and gamma angles in degrees. Start and stop requests arrive through onInvoked. A
 * start registers a listener that turns each reading into those angles and posts them as messages,
 * no more often than the chosen interval. The sensor manager, the sensor and the one active
 * listener are fields shared across calls. Starting replaces any earlier listener, and onFinalized
 * unregisters whatever is still active.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.sensor

import android.content.Context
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

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class DeviceMotionPlugin : BridgePlugin {
    private lateinit var logger: Logger
    private var sensorManager: SensorManager? = null
    private var rotationVectorSensor: Sensor? = null
    private var sensorEventListener: SensorEventListener? = null

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("DeviceMotionPlugin")
    }

    /**
     * Looks the sensor up once and caches it, and stores sensorManager for the register and
     * unregister calls. Returns null if the service or sensor type is missing; a null sensor is
     * not cached, so the next start looks again.
     */
    private fun getSensor(): Sensor? {
        if (rotationVectorSensor != null) {
            return rotationVectorSensor
        }

        sensorManager = app().getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        if (sensorManager == null) {
            logger.error("sensorManager is null")
            return null
        }

        rotationVectorSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        return rotationVectorSensor
    }

    override fun onFinalized() {
        logger.info("onFinalized, clear device motion listener")
        stopSensorEventListener()
    }

    override fun onInitialized() {
        logger.info("DeviceMotionPlugin initialized")
    }

    override fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        logger.info("call $funName")

        if (funName == "Sensor.startDeviceMotionListening") {
            startDeviceMotionListening(bridgeContext, params, callback)
        } else if (funName == "Sensor.stopDeviceMotionListening") {
            stopDeviceMotionListening(callback)
        } else {
            // Unknown names get code -1, the same code used when the sensor is unavailable.
            callback.sendBridgeResponse(BridgeResponse.Error(-1, "unsupported function: $funName"))
        }
    }

    fun startDeviceMotionListening(bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        val sensor = getSensor()
        if (sensor == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(-1, "device motion sensor not available"))
            return
        }

        // Only one listener is kept, so a second start unregisters the first instead of leaving it
        // posting.
        stopSensorEventListener()

        // A missing or non-string interval falls back to "normal", and matching ignores case, so
        // "GAME" selects 20 ms. Each pair holds the minimum gap in milliseconds between posted
        // messages and the sampling delay passed to registerListener.
        val (interval, checkAccuracy) = when ((params["interval"] as? String ?: "normal").lowercase()) {
            "game" -> {
                20L to SensorManager.SENSOR_DELAY_GAME
            }
            "ui" -> {
                60L to SensorManager.SENSOR_DELAY_UI
            }
            else -> {
                200L to SensorManager.SENSOR_DELAY_NORMAL
            }
        }

        sensorEventListener = object : SensorEventListener {
            // Buffers reused for every reading instead of allocated per event.
            val rotationMatrix = FloatArray(9)
            val orientationAngles = FloatArray(3)
            var timeStamp: Long = 0

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                logger.info("Device motion sensor accuracy changed: $accuracy")
            }

            override fun onSensorChanged(event: SensorEvent) {
                // Drops readings that arrive too soon; with "normal", a reading 150 ms after the
                // last posted one is skipped. Starting timeStamp at 0 lets the first reading
                // through.
                if (SystemClock.uptimeMillis() - timeStamp < interval) {
                    return
                }

                timeStamp = SystemClock.uptimeMillis()

                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                SensorManager.getOrientation(rotationMatrix, orientationAngles)

                // getOrientation gives azimuth in -π..π; adding 2π maps -π/2 to 3π/2.
                if (orientationAngles[0] < 0) {
                    orientationAngles[0] += (2 * Math.PI).toFloat() // 添加360度
                }
                // Reverses the direction of rotation: 3π/2 becomes π/2, reported as 90 degrees.
                orientationAngles[0] = (2 * Math.PI - orientationAngles[0]).toFloat()

                val alpha = Math.toDegrees(orientationAngles[0].toDouble()) // Azimuth (alpha)
                // Pitch is negated so its sign is the opposite of what getOrientation gives.
                val beta = -Math.toDegrees(orientationAngles[1].toDouble())  // Pitch (beta)
                val gamma = Math.toDegrees(orientationAngles[2].toDouble()) // Roll (gamma)

                bridgeContext.postMessage("CandyJar.Sensor.onDeviceMotionChange", JSONObject().apply {
                    put("alpha", alpha)
                    put("beta", beta)
                    put("gamma", gamma)
                    // SensorEvent timestamps are nanoseconds; dividing by 1,000,000 gives
                    // milliseconds.
                    put("timestamp", event.timestamp / 1000000) // 转换为毫秒
                })
            }
        }

        sensorManager?.registerListener(sensorEventListener, sensor, checkAccuracy)
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    fun stopDeviceMotionListening(callback: BridgeCallback) {
        stopSensorEventListener()
        callback.sendBridgeResponse(BridgeResponse.Success())
    }

    fun stopSensorEventListener() {
        // Does nothing when no listener is set, so stopping before any start, or twice, still
        // reports success.
        sensorEventListener ?: return
        sensorManager?.unregisterListener(sensorEventListener)
        sensorEventListener = null
    }
}
