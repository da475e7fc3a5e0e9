/*
 * Acts as a chain processor that does nothing outside guest mode. In guest mode it lets through
 * bridge calls whose funName is on a whitelist. For any other call it claims the request and
 * schedules a GuestModeTask on the UI executor, carrying itself, the request and the callback.
 * processRequest performs the login check: it either forwards the request to the dispatcher or
 * answers with a 401 error. The whitelist is read from the config service on every onProcess call
 * and falls back to a built-in list.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.interceptor

import com.pelrilia.leopard.bridgeplugin.GuestModeTask
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeRequest
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.Callback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.RequestChain
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 游客模式请求处理器。
 *
 * 在游客模式下，拦截非白名单的 JSAPI 调用并进行登录检查。
 * 通过远端配置 `LP_CJ_GUEST_API_LIST` 指定游客模式允许的 API 列表，
 * 若远端配置解析失败，则兜底使用默认白名单。
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class GuestModeRequestProcessor(private val dispatcher: BridgeDispatcher) : RequestChain.Processor {

    companion object {
        /** The login check posted to the UI thread (bridgeplugin piece). */
        @JvmStatic
        fun processRequest(processor: GuestModeRequestProcessor, request: BridgeRequest, callback: Callback<BridgeResponse>) {
        try {
            // false means no login is needed. The request then goes to
            // processor.dispatcher.proceedRequest with the same callback.
            if (!AccountManagerService.checkAndLogin(SCENE_CANDY_JAR_API, null)) {
                processor.dispatcher.proceedRequest(request, callback)
            } else {
                // checkAndLogin returned true, so the caller receives error 401 with the
                // login-required message instead of a result.
                callback.onResult(BridgeResponse.Error(CODE_NEED_LOGIN, "需要登录"))
            }
        } catch (t: Throwable) {
            // Any throwable, including one raised inside proceedRequest, also ends in the same 401
            // response.
            processor.logger.error("checkAndLogin error", t)
            callback.onResult(BridgeResponse.Error(CODE_NEED_LOGIN, "需要登录"))
        }
        }

        /** 需要登录错误码 */
        private const val CODE_NEED_LOGIN = 401
        /** 登录检查场景 */
        private const val SCENE_CANDY_JAR_API = "CanJarAPI"

        /** 默认游客模式允许的 API 列表 */
        private val DEFAULT_GUEST_API_JSON_ARRAY = JSONArray().apply {
            // Each entry must match a request funName exactly, including case.
            add("Content.Element.Rect")
            add("Env.canIUse")
            add("FlashApp.canUseEdit")
            add("FlashApp.canUseFavorite")
            add("FlashApp.canUsePublish")
            add("FlashApp.canUseShare")
            add("FlashApp.canUseShortCut")
            add("FlashApp.getSceneContext")
            add("iframeHeightChanged")
            add("lpTextSelectionHandler")
            add("Monitor.event")
            add("lpCanvasEventHandler")
            add("System.getWindowInfo")
            add("Tracer.commitEvent")
            add("VisualViewport.addUpdateListener")
            add("VisualViewport.getVisualRect")
            add("VisualViewport.removeUpdateListener")
            add("Sensor.startAccelerometer")
            add("Sensor.startCompass")
            add("Sensor.startDeviceMotionListening")
            add("Sensor.startGyroscope")
            add("Sensor.stopAccelerometer")
            add("Sensor.stopCompass")
            add("Sensor.stopDeviceMotionListening")
            add("Sensor.stopGyroscope")
            add("Sensor.vibrateLong")
            add("Sensor.vibrateShort")
            add("Toast.hide")
            add("Toast.show")
            add("AudioContext2.event")
            add("LayoutManger.resize")
            add("Config.getBoolean")
            add("ABTest.query")
            add("WebContainer.onInputFocus")
            add("FlashApp.onload")
            add("FlashApp.requestAPIAuthorize")
            add("FlashApp.getInfo")
            add("HtmlContent.importInnerHtml")
            add("Scroller.supportNestedScrolling")
            add("HtmlContent.registerChildStreamChanel")
            add("FlashApp.getSettings")
            add("FlashApp.remoteStreamSkill")
            add("Monitor.remoteLog")
            add("FlashApp.queryIsFavorite")
            add("Clipboard.setClipboardData")
            add("ContextMenu.show")
            add("ContextMenu.showImageMenu")
            add("Messenger.postMessage")
            add("HtmlContent.loadAsyncScript")
            add("FlashApp.remoteSkill")
            add("FlashApp.getImmersiveStatus")
            add("FlashApp.flashPromoOn")
            add("Storage.getItem")
            add("Storage.setItem")
            add("Storage.removeItem")
            add("Storage.clear")
            add("Storage.getNamespaces")
        }

        /**
         * Built once when the class loads, from the same array that is serialized as the config
         * default. Duplicate entries would collapse into one.
         */
        private val DEFAULT_WHITELIST: Set<String> = DEFAULT_GUEST_API_JSON_ARRAY.let { jsonArray ->
            buildSet {
                for (i in 0 until jsonArray.size) {
                    add(jsonArray.getString(i))
                }
            }
        }
    }

    /**
     * These services are looked up once per processor instance, when it is constructed.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("GuestModeRequestProcessor")
    private val configService: ConfigService = ServiceLoader.findGlobalService(ConfigService::class)
    private val taskExecutor: TaskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)

    /**
     * 通过远端配置动态解析游客模式白名单，解析失败时兜底使用默认列表
     */
    fun getWhitelist(): Set<String> {
        // The default is serialized on every call and passed to getConfigString as its second
        // argument.
        val defaultJson = JSON.toJSONString(DEFAULT_GUEST_API_JSON_ARRAY)
        val configJson = configService.getConfigString("LP_CJ_GUEST_API_LIST", defaultJson)
        return try {
            // A configured list replaces the defaults rather than adding to them. For example,
            // ["Toast.show"] yields a one-entry set, and [] yields an empty set, which sends every
            // guest call to the login check.
            val list = JSON.parseArray(configJson, String::class.java)
            // A null parse result falls back to the built-in set.
            list?.toSet() ?: DEFAULT_WHITELIST
        } catch (t: Throwable) {
            logger.error("parse LP_CJ_GUEST_API_LIST failed, use default", t)
            // Malformed JSON lands here and also uses the built-in set.
            DEFAULT_WHITELIST
        }
    }

    fun isGuestMode(): Boolean {
        return try {
            AccountManagerService.isGuestMode()
        } catch (t: Throwable) {
            // If the account service throws, the user is treated as not being a guest, so the
            // request passes through to later processors.
            logger.info("isGuestMode not available, assume false: ${t.message}")
            false
        }
    }

    /**
     * Returning false leaves the request for later processors. Returning true means this processor
     * has handed the request and callback to GuestModeTask.
     */
    override fun onProcess(request: BridgeRequest, callback: Callback<BridgeResponse>): Boolean {
        // 1. 未处于游客模式，直接放行
        if (!isGuestMode()) {
            return false
        }
        // 2. 白名单内的 API 正常执行
        if (getWhitelist().contains(request.funName)) {
            // The lookup is an exact set match. "Toast.show" passes, but "toast.show" does not.
            return false
        }
        // 3. 游客模式下非白名单 API，在 UI 线程进行登录检查，无需登录时继续分发，否则返回需要登录
        logger.info("GuestModeRequestProcessor intercept: ${request.funName}")
        // The task is scheduled rather than run inline, so onProcess returns true and the chain
        // stops before the login check runs.
        taskExecutor.with(TaskType.UI).execute(GuestModeTask(this, request, callback))
        return true
    }
}
