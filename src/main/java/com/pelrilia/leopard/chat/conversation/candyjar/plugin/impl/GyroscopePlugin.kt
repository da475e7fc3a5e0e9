/*
 * A bridge plugin that streams gyroscope readings to a web page. onInitialized looks up the sensor
 * manager and the default gyroscope once. A "Sensor.startGyroscope" call registers a single
 * listener that posts x, y, z and a millisecond timestamp for each reading. "Sensor.stopGyroscope"
 * and onFinalized unregister that listener. The manager, sensor and listener fields are shared
 * across these calls, so onInitialized must run before any invocation.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock

import com.alibaba.fastjson.JSONObject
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

internal class GyroscopePlugin : BridgePlugin, ViewAware<WebViewCompat>, OnPagePause, OnPageResume {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("GyroscopePlugin")

    /**
     * Stays null if the system service is unavailable; every later sensor call then becomes a
     * no-op through safe calls.
     */
    private var sensorManager: SensorManager? = null
    /**
     * Null on devices without a gyroscope or when sensorManager is null. startGyroscope checks it
     * first and replies with error -1.
     */
    private var gyroscopeSensor: Sensor? = null
    private var webView: WebViewCompat? = null
    /**
     * The listener most recently created by startGyroscope. It is replaced on each start.
     */
    private var sensorEventListener: SensorEventListener? = null

    /**
     * Stops the listener so no readings are posted to the page after teardown.
     */
    override fun onFinalized() {
        logger.info("onFinalized, clear all gyroListeners")
        webView = null
        sensorEventListener?.let {
            sensorManager?.unregisterListener(it)
        }
    }

    override fun onInitialized() {
        // The safe cast yields null rather than throwing if the service has an unexpected type.
        sensorManager = app().getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        if (null == sensorManager) {
            logger.error("sensorManager is null")
        }
        gyroscopeSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    }

    @Suppress("NAME_SHADOWING")
    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        logger.info("call $funName")
        if (funName == "Sensor.startGyroscope") {
            if (null == gyroscopeSensor) {
                logger.error("gyroscopeSensor is null")
                callback.sendBridgeResponse(BridgeResponse.Error(-1, "gyroscopeSensor is null"))
                return
            }

            // 清理旧的 listener
            sensorEventListener?.let {
                sensorManager?.unregisterListener(it)
            }
            logger.info("register gyroscope sensor")

            // The match ignores case, so "Game" selects SENSOR_DELAY_GAME. A missing, non-string
            // or unknown value falls back to SENSOR_DELAY_NORMAL.
            val interval: Int  =  when ((params["interval"] as? String)?.lowercase(Locale.ROOT)) {
                "game" -> SensorManager.SENSOR_DELAY_GAME
                "ui" -> SensorManager.SENSOR_DELAY_UI
                "normal" -> SensorManager.SENSOR_DELAY_NORMAL
                else -> SensorManager.SENSOR_DELAY_NORMAL
            }


            sensorEventListener = object : SensorEventListener {
                var lastTime: Long = 0L
                override fun onSensorChanged(event: SensorEvent) {
                    val currentTime = SystemClock.uptimeMillis()
                    // Only the log line is throttled, to one per 10 seconds of uptime, and every
                    // event is still posted. For example, with lastTime at 5_000, an event at
                    // 12_000 is not logged but one at 15_001 is.
                    if (currentTime - lastTime > 10_000) {
                        logger.info("onSensorChanged")
                        lastTime = currentTime
                    }

                    val json = JSONObject()
                    // For TYPE_GYROSCOPE, Android reports the rate of rotation around each device
                    // axis in radians per second.
                    json["x"] = event.values[0]
                    json["y"] = event.values[1]
                    json["z"] = event.values[2]
                    // event.timestamp是NANOSECONDS,转成MILLISECONDS
                    json["timestamp"] = event.timestamp / (1000 * 1000)

                    // Uses the bridgeContext captured by the start call that created this
                    // listener, so readings go to the page that made that call.
                    bridgeContext.postMessage("CandyJar.Sensor.onGyroscopeChange", json)
                }

                // Accuracy changes are ignored; the page receives only the value events.
                override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                }
            }
            // 注册监听器
            sensorManager?.registerListener(sensorEventListener, gyroscopeSensor, interval)

            val res = JSONObject().apply {
                put("success", true)
            }
            callback.sendBridgeResponse(BridgeResponse(res))

        } else if (funName == "Sensor.stopGyroscope") {
            logger.info("unregister gyroscope sensor")
            // If no start has ever created a listener, this replies with error -3.
            if (null != sensorEventListener) {
                sensorManager?.unregisterListener(sensorEventListener)

                val res = JSONObject().apply {
                    put("success", true)
                }
                callback.sendBridgeResponse(BridgeResponse(res))
                logger.info("unregisterListener success")
            } else {
                callback.sendBridgeResponse(BridgeResponse.Error(-3, "SensorEventListener is null"))
                logger.error("SensorEventListener is null")
            }
        }
    }

    /**
     * Pause and resume only log. A registered listener keeps posting readings while the page is
     * paused.
     */
    override fun onPause() {
        logger.info("onPause")
    }

    override fun onResume() {
        logger.info("onResume")
    }

    /**
     * Stores the attached web view; onFinalized clears it.
     */
    override fun onAttachView(view: WebViewCompat) {
        this.webView = view
    }
}
