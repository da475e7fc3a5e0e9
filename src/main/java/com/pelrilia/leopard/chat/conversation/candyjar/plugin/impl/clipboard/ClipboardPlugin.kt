/*
 * Exposes the system clipboard to the bridge as two plain-text calls, one that writes a string and
 * one that reads the first clip item. onInvoked picks the handler by function name. Each handler
 * gets the ClipboardManager from the application context and answers through the callback once.
 * Any exception thrown inside a handler is caught in onInvoked and turned into an Error(-1)
 * response.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.clipboard

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class ClipboardPlugin : BridgePlugin {

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        // The try covers both handlers, so a failure such as a failed system-service cast reaches
        // the caller as Error(-1, "unknown error") instead of propagating out of onInvoked.
        try {
            when (funName) {
                "Clipboard.setClipboardData" -> {
                    setClipboardData(params, callback)
                }

                "Clipboard.getClipboardData" -> {
                    getClipboardData(callback)
                }
            }
        } catch (e: Exception) {
            logger.error("onInvoked error:", e)
            callback.sendBridgeResponse(BridgeResponse.Error(-1, "unknown error"))
        }
    }


    @SuppressLint("PermissionApiAndConstantDetector")
    fun setClipboardData(params: JSONObject, callback: BridgeCallback) {
        // A missing "data" key and a JSON null both end up null or empty here, so {} and {"data":
        // null} take the same early-return path as {"data": ""}.
        val data: String? = if (params.containsKey("data")) params.getString("data") else ""
        // Empty input is answered with Success without touching the clipboard, so whatever the
        // clipboard already holds is kept.
        if (data.isNullOrEmpty()) {
            logger.info("setClipboardData empty data")
            callback.sendBridgeResponse(BridgeResponse.Success())
            return
        }

        val clipboard = app().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", data)
        clipboard.setPrimaryClip(clip)
        callback.sendBridgeResponse(BridgeResponse.Success())
        // Only the length is logged, never the copied text.
        logger.info("setClipboardData success, length: ${data.length}")
    }

    @SuppressLint("PermissionApiAndConstantDetector")
    fun getClipboardData(callback: BridgeCallback) {
        val clipboard = app().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        // Both "no clip" and "a clip with zero items" answer {"data": ""}, so the caller still
        // receives a data field.
        if (clip == null || clip.itemCount == 0) {
            val data = JSONObject()
            data.put("data", "")
            callback.sendBridgeResponse(BridgeResponse(data))
            logger.info("getClipboardData empty data")
            return
        }
        // Only the first item is read; an item whose text is null, such as one carrying only a URI
        // or intent, yields "".
        val data = clip.getItemAt(0).text?.toString().orEmpty()
        val info = JSONObject()
        info.put("data", data)
        callback.sendBridgeResponse(BridgeResponse(info))
        logger.info("getClipboardData success, length: ${data.length}")
    }

    override fun onFinalized() {

    }

    override fun onInitialized() {

    }

    /**
     * Assigned in the init block, which runs at construction, so it is set before any handler can
     * log.
     */
    private var logger: Logger

    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("ClipboardPlugin")
    }

}
