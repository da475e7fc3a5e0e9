/*
 * Forwards bridge calls from an attached web view to ExtHub. onAttachView stores the web view, and
 * onInvoked walks its context chain to an Activity. It then maps each known bridge name to an
 * ExtHub function name and passes the params and callback to invokeExtHub. The response object
 * built there relays ExtHub's success or failure JSON back through the same callback. onFinalized
 * clears the stored view, so later calls are answered with a "webView is null" error.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import android.app.Activity
import android.content.ContextWrapper
import android.text.TextUtils
import android.view.View
import com.alibaba.exthub.api.ExtHubApiResponse
import com.alibaba.exthub.api.ExtHubCallContext
import com.alibaba.exthub.api.ExtHubCaller
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.util.JsonUtils
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class ProxyPlugin : BridgePlugin, ViewAware<WebViewCompat> {
    /**
     * Assigned once in init, so it is set before any method can use it.
     */
    private lateinit var logger: Logger

    /**
     * Set by onAttachView and cleared by onFinalized; onInvoked reads it once into a local so the
     * null check smart-casts.
     */
    private var webView: WebViewCompat? = null

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("ProxyPlugin")
    }

    /**
     * Unwraps ContextWrapper layers through baseContext until one is an Activity; a chain with no
     * Activity, or a context that is not a ContextWrapper, gives null.
     */
    private fun findActivity(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    private fun invokeExtHub(
        funName: String,
        activity: Activity,
        params: JSONObject,
        bridgeCallback: BridgeCallback
    ) {
        // Both branches pass ExtHub's JSON back unchanged inside a BridgeResponse; only the
        // failure branch also logs, with a fresh Throwable for its stack trace.
        val response = object : ExtHubApiResponse {
            override fun success(jsonObject: JSONObject) {
                bridgeCallback.sendBridgeResponse(BridgeResponse(jsonObject))
            }

            override fun fail(jsonObject: JSONObject) {
                logger.error("funName fail: $jsonObject", Throwable())
                bridgeCallback.sendBridgeResponse(BridgeResponse(jsonObject))
            }
        }
        // funName here is the ExtHub name chosen in onInvoked, not the bridge name; APP_ID and BIZ
        // come from the companion object.
        val callingContext = ExtHubCallContext(APP_ID, BIZ, activity, funName, params, response)
        ExtHubCaller.call<Any>(callingContext)
    }

    fun checkParamValid(params: JSONObject): Boolean {
        if (params.containsKey("dataType") || params.containsKey("data")) {
            val configService = ServiceLoader.findGlobalService(ConfigService::class)
            // Defaults to true; when the switch is off, every param set passes.
            val enableCheckParamValid = configService.getConfigBoolean("cj_check_param_valid", true)
            if (!enableCheckParamValid) {
                logger.info("checkParamValid disable")
                return true
            }

            val data = JsonUtils.getString(params, "data", "")
            if (!data.startsWith("https://resource/")) {
                logger.info("checkParamValid data is not https prefix")
                return false
            }
        }
        return true
    }

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        val currentWebView = this.webView
        if (currentWebView == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "webView is null"))
            return
        }
        val activity = findActivity(currentWebView)
        if (activity == null) {
            callback.sendBridgeResponse(BridgeResponse.Error(1, "activity is null"))
            return
        }
        // Two bridge names, "Sensor.vibrate" and "Sensor.vibrateLong", share the ExtHub
        // "vibrateLong" call; "LBS.getLocation" maps to "getCurrentLocation".
        when (funName) {
            "Multimedia.chooseImage" -> {
                invokeExtHub("chooseImage", activity, params, callback)
            }

            "Multimedia.saveImageToPhotosAlbum" -> {
                invokeExtHub("saveImageToPhotosAlbum", activity, params, callback)
            }

            "Multimedia.uploadImage" -> {
                // A dataType of exactly "dataURL" skips checkParamValid, so its data is forwarded
                // whatever it holds; any other dataType is validated first.
                if (params.containsKey("dataType") && TextUtils.equals(
                        params.getString("dataType"),
                        "dataURL"
                    )
                ) {
                    logger.info("uploadImage dataType is dataURL")
                } else if (!checkParamValid(params)) {
                    callback.sendBridgeResponse(BridgeResponse.Error(1, "param invalid"))
                    return
                }
                invokeExtHub("uploadImage", activity, params, callback)
            }

            "LBS.getLocation" -> {
                // Writes into the caller's params object, replacing any bizType it already
                // carried.
                params["bizType"] = "publicplatform"
                invokeExtHub("getCurrentLocation", activity, params, callback)
            }

            "Sensor.vibrateShort" -> {
                invokeExtHub("vibrateShort", activity, params, callback)
            }

            "Sensor.vibrateLong", "Sensor.vibrate" -> {
                invokeExtHub("vibrateLong", activity, params, callback)
            }
        }
    }

    override fun onAttachView(view: WebViewCompat) {
        this.webView = view
    }

    override fun onInitialized() {
    }

    override fun onFinalized() {
        this.webView = null
    }

    companion object {
        /**
         * Sent with every ExtHubCallContext this plugin builds.
         */
        const val APP_ID = "20002117"
        const val BIZ = "CandyJar"
    }
}
