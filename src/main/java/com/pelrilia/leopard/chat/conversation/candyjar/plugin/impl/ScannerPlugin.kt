/*
 * Lets a web page request a native code scan through the bridge call Scanner.scanCode and answers
 * it when the scanner activity returns. handleScanCode finds the top activity and the
 * ILensApiService, then registers lifecycleObserver on that activity if it is a LifeCycleOwner. It
 * stores the callback in pendingCallback and launches the scanner with REQUEST_CODE_SCAN. The
 * observer's onActivityResult matches that code, takes the callback out and sends an error or the
 * scanned text. The observer is removed when the activity is destroyed or when onFinalized runs.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.ScannerLifecycleInvoker

import android.app.Activity
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.alipay.android.phone.scancode.apibundle.ILensApiService
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner
import com.pelrilia.leopard.infra.compat.lifecycle.SimpleLifeCycleObserver
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.WebViewCompat

/**
 * 扫码插件
 * 调用原生扫码能力，返回扫码结果
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class ScannerPlugin : BridgePlugin, ViewAware<WebViewCompat> {

    companion object {
        @JvmStatic
        fun fillScanResult(result: String, json: JSONObject): Any {
            json.put("scanType", "QR_CODE")
            json.put("result", result)
            return Unit
        }

        /**
         * Does an unchecked cast of any object to an extension-function type whose receiver type
         * is chosen by the caller.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit
        /**
         * Request code sent with the scanner launch and compared in onActivityResult, so results
         * for other requests are ignored.
         */
        private const val REQUEST_CODE_SCAN = 6657
    }

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ScanPlugin")

    private var webView: WebViewCompat? = null
    /**
     * Holds one waiting request; a second scan started before a result replaces the earlier
     * callback.
     */
    private var pendingCallback: BridgeCallback? = null
    /**
     * Owner the observer is registered on; a non-null value also means registration has already
     * been done.
     */
    private var registeredOwner: LifeCycleOwner? = null
    private val lifecycleObserver = object : SimpleLifeCycleObserver() {

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode != REQUEST_CODE_SCAN) return
            val callback = pendingCallback ?: return
            // Cleared before replying, so a request is answered at most once and repeated results
            // are dropped.
            pendingCallback = null

            if (resultCode != Activity.RESULT_OK) {
                callback.sendBridgeResponse(BridgeResponse.Error(10001, "用户取消扫码"))
                return
            }

            // A missing data intent or empty text counts as recognition failure 10003, while any
            // non-OK result code was already reported as cancellation 10001.
            val result = data?.getStringExtra("extra_result_text")
            if (result.isNullOrEmpty()) {
                callback.sendBridgeResponse(BridgeResponse.Error(10003, "扫码识别失败"))
                return
            }

            callback.sendBridgeResponse(BridgeResponse.Success(fnRecv(ScannerLifecycleInvoker(result))))
        }

        override fun onDestroy() {
            // Dropping the destroyed activity lets the next scan register on whichever activity is
            // then on top.
            removeLifeCycleObserver()
        }
    }

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        when (funName) {
            "Scanner.scanCode" -> handleScanCode(params, callback)
            else -> callback.sendBridgeResponse(
                BridgeResponse.Error(-1, "unsupported: $funName")
            )
        }
    }

    override fun onAttachView(view: WebViewCompat) {
        webView = view
    }

    override fun onFinalized() {
        removeLifeCycleObserver()
        webView = null
        pendingCallback = null
    }

    override fun onInitialized() {
    }

    fun removeLifeCycleObserver() {
        registeredOwner?.let { owner ->
            owner.lifeCycle.removeObserver(lifecycleObserver)
            registeredOwner = null
        }
    }

    fun addLifeCycleObserver(activity: Activity) {
        // Registers at most once until removeLifeCycleObserver clears the owner; activities that
        // are not LifeCycleOwner are left unobserved.
        if (registeredOwner != null) return
        (activity as? LifeCycleOwner)?.let { owner ->
            owner.lifeCycle.addObserver(lifecycleObserver)
            registeredOwner = owner
        }
    }

    /**
     * 处理扫码请求
     *
     * 调用原生扫码能力
     */
    fun handleScanCode(
        params: JSONObject,
        callback: BridgeCallback
    ) {
        val activity = ActivityHelper.getTopActivity()
        if (activity == null) {
            logger.error("handleScanCode: activity is null")
            callback.sendBridgeResponse(
                BridgeResponse.Error(-1, "activity not found")
            )
            return
        }

        val scanService = ComponentService.get(ILensApiService::class.java)
        if (scanService == null) {
            logger.error("handleScanCode: ILensApiService not found")
            callback.sendBridgeResponse(
                BridgeResponse.Error(-1, "scan service not available")
            )
            return
        }

        // The observer and callback are set before launching, so the result finds both in place.
        addLifeCycleObserver(activity)
        pendingCallback = callback
        scanService.startScanCodeActivityForResult(activity, 1, REQUEST_CODE_SCAN)
    }
}
