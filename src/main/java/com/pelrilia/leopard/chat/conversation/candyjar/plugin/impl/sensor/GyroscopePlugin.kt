/*
 * Streams gyroscope readings from Android's SensorManager to a web page over a bridge.
 * onInitialized looks up the sensor service and the default gyroscope, and onInvoked handles the
 * start and stop calls. A start call registers a single listener that posts each reading as a
 * message through the caller's BridgeContext. sensorActive and sensorInterval record the current
 * subscription, so onPause and onResume can drop it and restore it at the same rate. onInitialized
 * must run before a start call; otherwise gyroscopeSensor is still null and start fails with code
 * -1.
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
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.OnPagePause
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.OnPageResume
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat

import java.util.Locale

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class GyroscopePlugin : BridgePlugin, ViewAware<WebViewCompat>, OnPagePause, OnPageResume {
    private val logger: Logger

    private var webView: WebViewCompat? = null

    private var sensorManager: SensorManager? = null
    private var gyroscopeSensor: Sensor? = null
    private var sensorEventListener: SensorEventListener? = null
    /**
     * Set true by start and false by stop. Pausing leaves it unchanged, so onResume knows to
     * register again.
     */
    private var sensorActive = false
    /**
     * Holds the delay constant from the latest start, which onResume reuses.
     */
    private var sensorInterval = SensorManager.SENSOR_DELAY_NORMAL

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("GyroscopePlugin")
    }

    override fun onFinalized() {
        logger.info("onFinalized, clear all gyroListeners")
        webView = null
        sensorEventListener?.let {
            sensorManager?.unregisterListener(sensorEventListener)
        }
    }

    override fun onInitialized() {
        val manager = app().getSystemService(Context.SENSOR_SERVICE)
        // The safe cast gives null rather than throwing if the service is not a SensorManager. The
        // gyroscope lookup below then stays null as well.
        sensorManager = manager as? SensorManager
        if (sensorManager == null) {
            logger.error("sensorManager is null")
        }
        // getDefaultSensor returns null on devices without a gyroscope, which makes every start
        // call fail.
        gyroscopeSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    }

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        logger.info("call $funName")

        when (funName) {
            "Sensor.startGyroscope" -> {
                if (gyroscopeSensor == null) {
                    logger.error("gyroscopeSensor is null")
                    callback.sendBridgeResponse(BridgeResponse.Error(-1, "gyroscopeSensor is null"))
                    return
                }

                // Dropping the previous listener first keeps repeated start calls from leaving two
                // listeners that post every reading twice.
                sensorEventListener?.let {
                    sensorManager?.unregisterListener(sensorEventListener)
                }

                logger.info("register gyroscope sensor")

                // The value is matched case-insensitively, so "GAME" selects the game rate. A
                // missing value, a non-string value or an unknown word all fall back to the normal
                // rate.
                val interval = when (
                    (params["interval"] as? String)?.lowercase(Locale.ROOT)
                ) {
                    "game" -> {
                        SensorManager.SENSOR_DELAY_GAME
                    }

                    "ui" -> {
                        SensorManager.SENSOR_DELAY_UI
                    }

                    else -> {
                        SensorManager.SENSOR_DELAY_NORMAL
                    }
                }
                sensorEventListener = object : SensorEventListener {
                    // This field belongs to each new listener, so every start call resets the log
                    // throttle.
                    var lastTime: Long = 0
                    override fun onSensorChanged(event: SensorEvent) {
                        val currentTime = SystemClock.uptimeMillis()
                        // Log at most once every 10 seconds
                        if (currentTime - lastTime > 10 * 1000) {
                            logger.info("onSensorChanged")
                            lastTime = currentTime
                        }
                        bridgeContext.postMessage(
                            "CandyJar.Sensor.onGyroscopeChange",
                            JSONObject().apply {
                                // Android reports the rate of rotation around the x, y and z axes
                                // in radians per second.
                                put("x", event.values[0])
                                put("y", event.values[1])
                                put("z", event.values[2])
                                // The event timestamp is in nanoseconds, and dividing by 1,000,000
                                // gives milliseconds; for example, 5,000,000,000 ns becomes 5000.
                                put("timestamp", event.timestamp / 1000000)
                            }
                        )
                    }

                    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                        // Accuracy changes are ignored
                    }
                }
                sensorManager?.registerListener(sensorEventListener, gyroscopeSensor, interval)
                // These values are recorded only after registration, so onResume re-registers at
                // the rate the page last asked for.
                sensorInterval = interval
                sensorActive = true
                callback.sendBridgeResponse(BridgeResponse(JSONObject().apply { put("success", true) }))
            }

            "Sensor.stopGyroscope" -> {
                logger.info("unregister gyroscope sensor")
                // Stop succeeds only if a start call has created a listener. If none exists, it
                // answers with error -3.
                sensorEventListener?.let {
                    sensorManager?.unregisterListener(sensorEventListener)
                    sensorActive = false
                    callback.sendBridgeResponse(BridgeResponse(JSONObject().apply { put("success", true) }))
                    logger.info("unregisterListener success")
                } ?: run {
                    callback.sendBridgeResponse(BridgeResponse.Error(-3, "SensorEventListener is null"))
                    logger.error("SensorEventListener is null")
                }
            }
        }
    }

    override fun onPause() {
        logger.info("onPause")
        // The check makes a pause after stop do nothing. sensorActive stays true, so the matching
        // resume restores the stream.
        if (sensorActive) {
            sensorEventListener?.let { sensorManager?.unregisterListener(it) }
        }
    }

    override fun onResume() {
        logger.info("onResume")
        if (sensorActive) {
            sensorEventListener?.let { sensorManager?.registerListener(it, gyroscopeSensor, sensorInterval) }
        }
    }

    override fun onAttachView(view: WebViewCompat) {
        // This view is held until onFinalized clears it.
        this.webView = view
    }
}
