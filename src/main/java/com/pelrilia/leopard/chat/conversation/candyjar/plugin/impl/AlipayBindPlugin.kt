/*
 * Runs the Alipay.bind bridge call: it checks whether an Alipay account is already linked, then
 * either answers success at once or opens the client auth screen and waits for the outcome. While
 * a bind is pending, several pieces form shared state: pendingCallback, pendingResendContext, one
 * broadcast receiver, two LocalBroadcastHelper subscriptions and a delayed timeout task. Whichever
 * comes first of a success broadcast, a failure broadcast or the timeout finishes the flow, and
 * cleanupBindListener resets that state so a later call can start again. For scene
 * PASSWORD_RED_PACKET the user's original query is captured first, from the send queue or else the
 * visible chat list. After the account is found bound or a bind succeeds, that query is replayed
 * once through a startapp scheme URI.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.BindStateRunnable

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoQueryResultPB
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService
import com.pelrilia.leopard.chat.conversation.sync.flashapp.FlashAppQueryCache
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.chat.lui.api.LuiList
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper
import com.pelrilia.leopard.share.sharetoken.AlipayBindClipboardSuppressor
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.BindHelper
import com.pelrilia.leopard.utils.UiHandler
import com.evdetra.account.manager.SmartAssistantUserManager
import com.evdetra.account.manager.callback.QueryLogonCallback
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.list.conversationService
import com.pelrilia.leopard.chat.list.luiList
import com.pelrilia.leopard.callbacks11.AlipayBindIntentInvoker
import com.pelrilia.leopard.callbacks11.AlipayBindInvoker
import com.pelrilia.leopard.callbacks11.AlipayBindInvoker2
import com.pelrilia.leopard.callbacks11.AlipayBindJsonInvoker
import com.pelrilia.leopard.callbacks11.AlipayBindRunnable
import com.pelrilia.leopard.callbacks11.AlipayBindTask
import com.pelrilia.leopard.callbacks11.AlipayIntentInvoker

/**
 * 支付宝绑定插件
 * 说明：
 * - 支持 `Alipay.bind` 总入口发起绑定流程
 * - 仅 scene=PASSWORD_RED_PACKET 时采集续发上下文
 * - 已绑定时幂等返回成功；绑定成功后，若当前会话中存在可续发的查询，则自动恢复续发
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class AlipayBindPlugin: BridgePlugin {

    /**
     * 绑定成功后用于“续发查询”的重试上下文。
     * 说明：
     * - [queryText] 为用户原始问题，绑定成功后会按该文本重新发起查询。
     * - [queryParamsJson] 为原始请求参数（JSON），用于保留原有业务参数一起续发。
     * - [queryHintTemplate] 为查询提示模板，续发时一并透传。
     */
    data class ResendContext(
        val queryText: String,
        val queryParamsJson: String?,
        val queryHintTemplate: String?,
    )

    /**
     * Static entry points reached from the callbacks11 classes, plus the error codes and scheme
     * constants; every error code given to buildFailureResponse is a negative Int.
     */
    companion object {
        /** The bind state goes to the caller on the UI thread (the callbacks11 pieces run these). */
        @JvmStatic fun notifyQuerySuccess(onResult: (Boolean) -> Unit, bound: Boolean) = onResult(bound)
        // The callbacks11 pieces are Java Function classes; this cast hands them on as the Kotlin function type.
        @Suppress("UNCHECKED_CAST")
        private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit

        /**
         * Mutates the given JSON in place with a numeric error and returns Unit typed as Any.
         */
        @JvmStatic fun fillFailureResponseWithCode(error: Int, message: String, json: JSONObject): Any {
            json.put("success", false)
            json.put("error", error)
            json.put("errorMessage", message)
            return Unit
        }
        /**
         * Sets only the success flag; no error fields are written or removed.
         */
        @JvmStatic fun handleJson(json: JSONObject): Any {
            json.put("success", true)
            return Unit
        }
        /**
         * Same failure shape as fillFailureResponseWithCode, but the error code is a String rather
         * than an Int.
         */
        @JvmStatic fun fillFailureResponse(errorCode: String, errorMessage: String, json: JSONObject): Any {
            json.put("success", false)
            json.put("error", errorCode)
            json.put("errorMessage", errorMessage)
            return Unit
        }
        /**
         * Reports the bind state from BindHelper alone, without any remote query.
         */
        @JvmStatic fun notifyBindState(onResult: (Boolean) -> Unit) = onResult(BindHelper.isAlipayBind())
        /**
         * Success-broadcast handler; the intent content is not read, and handleBindSuccess does
         * nothing unless a bind is pending.
         */
        @JvmStatic fun handleIntent(plugin: AlipayBindPlugin, intent: Intent): Any {
            plugin.logger.info("receive $BIND_SUCCESS_SOURCE_LEOPARD")
            plugin.handleBindSuccess(BIND_SUCCESS_SOURCE_LEOPARD)
            return Unit
        }
        /**
         * Failure-broadcast handler; the intent's extras supply the error code and message through
         * buildFailureResponse(intent).
         */
        @JvmStatic fun onBindFailureReceived(plugin: AlipayBindPlugin, intent: Intent): Any {
            plugin.logger.info("receive alipay bind failed")
            plugin.handleBindFailed(intent)
            return Unit
        }
        /**
         * onBindTimeout is private, so code outside the class reaches it through here.
         */
        @JvmStatic fun runTask(plugin: AlipayBindPlugin) = plugin.onBindTimeout()

        const val API_ALIPAY_BIND = "Alipay.bind"
        const val BIND_SUCCESS_SOURCE_TIMEOUT_FALLBACK = "timeout_bind_state_fallback"
        const val ERROR_BIND_FAILED = -1
        const val ERROR_BIND_IN_PROGRESS = -3
        const val ERROR_NO_ACTIVITY = -4
        const val ERROR_START_BIND_FAILED = -5
        const val ERROR_TIMEOUT = -2
        /**
         * Sixty seconds after the auth screen starts, onBindTimeout runs unless
         * cleanupBindListener has removed the task first.
         */
        const val BIND_TIMEOUT_MS = 60_000L

        /** 仅该业务场景会采集续发上下文。 */
        const val SCENE_PASSWORD_RED_PACKET = "PASSWORD_RED_PACKET"

        /** 绑定成功事件来源（通过 LeopardAlipayBindSuccess 本地广播）。 */
        const val BIND_SUCCESS_SOURCE_LEOPARD = "LeopardAlipayBindSuccess"

        /** 绑定成功事件来源（通过 changeAlipaySuccess 本地广播）。 */
        const val BIND_SUCCESS_SOURCE_CHANGE_ALIPAY = "CHANGE_ALIPAY_SUCCESS"

        /**
         * Compared with each logon entry's logonType in queryBindState.
         */
        const val LOGON_TYPE_ALIPAY = "ALIPAY"
    }

    // 待完成的绑定调用回调，绑定结束后统一返回。
    private var pendingCallback: BridgeCallback? = null
    // 绑定成功后用于续发查询的上下文，一次绑定最多消费一次。
    private var pendingResendContext: ResendContext? = null
    /**
     * Non-null while the changeAlipaySuccess receiver is registered;
     * registerChangeAlipaySuccessReceiver checks it to keep a single receiver.
     */
    private var changeAlipaySuccessReceiver: BroadcastReceiver? = null
    // 绑定超时兜底任务。
    private var timeoutRunnable: Runnable? = null
    /**
     * Tagged logger; the companion helpers use it through the plugin reference they are given.
     */
    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("AlipayBindPlugin")

    /**
     * 构建绑定失败响应。
     * 输出协议：`success=false` + `error` + `errorMessage`。
     */
    private fun buildFailureResponse(error: Int, message: String): BridgeResponse {
        // The response carries a function from callbacks11 rather than a finished JSON; fn1 only
        // changes its static type.
        return BridgeResponse.Success(fn1(AlipayBindJsonInvoker(error, message)))
    }

    /**
     * 构建绑定成功响应。
     * 输出协议：`success=true`。
     */
    private fun buildSuccessResponse(): BridgeResponse {
        // Same wrapping as the failure response, with no arguments since success carries no error
        // fields.
        return BridgeResponse.Success(fn1(AlipayBindInvoker2()))
    }

    /**
     * 绑定结束后的资源清理与状态复位。
     * 清理项：
     * - 待回调状态；
     * - 续发上下文；
     * - 超时任务；
     * - 各类广播与剪贴板抑制状态。
     */
    override fun onFinalized() {
        // A bind still pending at this point is dropped: its callback is cleared and no response
        // is sent for it.
        cleanupBindListener()
    }

    /**
     * 插件初始化预留点。
     */
    override fun onInitialized() {
        // Do nothing
    }

    /**
     * 绑定总入口。
     * 流程：
     * 1) 先查绑定态；已绑定则直接返回成功，并在有续发上下文时续发查询；
     * 2) 未绑定则缓存回调与续发上下文后启动系统授权流程；
     * 3) 通过广播等待结果，超时或失败时返回明确错误码。
     */
    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        // Other function names return here and get no response at all.
        if (funName != API_ALIPAY_BIND) {
            return
        }
        // Only one bind flow runs at a time; a second call while one is pending gets
        // ERROR_BIND_IN_PROGRESS (-3), and the first flow is left untouched.
        if (pendingCallback != null) {
            callback.sendBridgeResponse(
                buildFailureResponse(ERROR_BIND_IN_PROGRESS, "bind in progress")
            )
            return
        }
        // A missing scene key becomes an empty string, which simply fails the PASSWORD_RED_PACKET
        // match.
        val scene = params.getString("scene").orEmpty()
        logBindInvokeParams(scene, params, bridgeContext.scene())
        // Captured synchronously before the bind-state query; both branches of the lambda below
        // close over this value.
        val resendContext = captureResendContextIfNeeded(scene, bridgeContext)
        // The result is posted through UiHandler, so the branches below run later on the UI
        // thread, after onInvoked has returned.
        queryBindState { isBound ->
            if (isBound) {
                logger.info("alipay already bound, skip bind flow, resendCaptured=${resendContext != null}, scene=$scene")
                toast("已绑定支付宝账号")
                callback.sendBridgeResponse(buildSuccessResponse())
                // Already bound: the original query is replayed right away, after the success
                // response has been sent.
                if (resendContext != null) {
                    sendCurrentQueryAfterBind(resendContext)
                }
            } else {
                logger.info("start bind flow, resendCaptured=${resendContext != null}, scene=$scene")
                // Not bound: the callback is held until a broadcast or the timeout ends the flow.
                startBindFlow(callback, resendContext)
            }
        }
    }

    /** 记录绑定调用的入参信息。 */
    private fun logBindInvokeParams(
        scene: String,
        params: JSONObject,
        bridgeScene: String
    ) {
        // Logged alongside scene because a missing key and an empty value both give an empty scene
        // string.
        val sceneKeyExists = params.containsKey("scene")
        logger.info(
            "onInvoked $API_ALIPAY_BIND, scene=$scene, scenePresent=$sceneKeyExists, " +
                "sceneExpected=$SCENE_PASSWORD_RED_PACKET, bridgeScene=$bridgeScene, " +
                "paramsKeys=${params.keys.joinToString()}"
        )
    }

    /** 仅在 scene 匹配时采集续发上下文。 */
    private fun captureResendContextIfNeeded(scene: String, bridgeContext: BridgeContext): ResendContext? {
        if (scene != SCENE_PASSWORD_RED_PACKET) {
            logger.info("capture resend context skip: scene=$scene, expected=$SCENE_PASSWORD_RED_PACKET")
            return null
        }
        val bridgeQueryId = bridgeContext.queryId()
        // Example: a bridge queryId with a FlashAppQueryCache parent becomes that parent, one
        // without a parent stays itself, and a blank one becomes empty and stops capture.
        val targetQueryId = resolveTargetQueryId(bridgeQueryId)
        if (targetQueryId.isBlank()) {
            logger.warn("capture resend context failed: bridge queryId is empty")
            return null
        }
        logger.info("capture resend context for targetQueryId=$targetQueryId, bridgeQueryId=$bridgeQueryId")
        // The send queue is tried first because only it also yields the original request params;
        // the visible chat yields just text and hint.
        val fromQueue = captureResendContextFromMessage(bridgeContext, targetQueryId)
        if (fromQueue != null) {
            return fromQueue
        }
        val fromVisibleChat = captureResendContextFromVisibleChat(bridgeContext, targetQueryId)
        if (fromVisibleChat != null) {
            return fromVisibleChat
        }
        logger.warn("capture resend context failed, no match for queryId=$targetQueryId")
        return null
    }

    /**
     * 通过 FlashAppQueryCache 将上层传入的 queryId 映射为父 queryId，无映射时原样返回。
     */
    private fun resolveTargetQueryId(bridgeQueryId: String): String {
        // Blank input skips the cache lookup entirely.
        if (bridgeQueryId.isBlank()) return ""
        val parentQueryId = FlashAppQueryCache.getParentQueryId(bridgeQueryId)
        // Through ifBlank, a blank parent mapping is treated the same as no mapping.
        return parentQueryId.ifBlank { bridgeQueryId }
    }

    /** 通过发送队列精确匹配目标 queryId，使用消息原始文本作为续发输入。 */
    private fun captureResendContextFromMessage(bridgeContext: BridgeContext, targetQueryId: String): ResendContext? {
        // Any missing link returns null so the caller falls back to the visible chat: no Messenger
        // for the scene, a service of another type, no queued message with this queryId, or blank
        // text.
        val messenger = ServiceLoader.findService(Messenger::class, bridgeContext.scene()) ?: return null
        val conversationService = messenger.conversationService as? ChatConversationService ?: return null
        // If several queued messages share the queryId, the first one in queue order wins.
        val sourceMessage = conversationService.sendMessageQueue.firstOrNull {
            TextUtils.equals(it.queryId, targetQueryId)
        } ?: return null
        val queryText = sourceMessage.textContent.takeIf { it.isNotBlank() } ?: return null
        // Copies every grpcParams entry into a fresh JSON; an empty map leads to queryParamsJson
        // being null rather than an empty object string.
        val queryParams = JSONObject().apply {
            sourceMessage.grpcParams.forEach { (key, value) ->
                put(key, value)
            }
        }
        // grpcParams takes precedence; extInfo is used only when grpcParams has no queryHint, and
        // only if that value is a String.
        val queryHintTemplate = sourceMessage.grpcParams["queryHint"]
            ?: sourceMessage.extInfo["queryHint"] as? String
        logger.info(
            "capture resend context ok (from queue), queryId=$targetQueryId, queryTextLen=${queryText.length}, " +
                "hasQueryParams=${queryParams.isNotEmpty()}, hasQueryHint=${!queryHintTemplate.isNullOrBlank()}"
        )
        return ResendContext(
            queryText = queryText,
            queryParamsJson = if (queryParams.isNotEmpty()) queryParams.toJSONString() else null,
            queryHintTemplate = queryHintTemplate
        )
    }

    /**
     * 当发送队列中不存在目标消息时，从可见聊天流兜底查找。
     */
    private fun captureResendContextFromVisibleChat(bridgeContext: BridgeContext, targetQueryId: String): ResendContext? {
        val messenger = ServiceLoader.findService(Messenger::class, bridgeContext.scene()) ?: return null
        // Fallback path: no original request params exist here, so queryParamsJson is always null.
        val sourceItem = findUserTextItemByQueryId(messenger.luiList, targetQueryId) ?: return null
        val queryText = sourceItem.text.takeIf { it.isNotBlank() } ?: return null
        // A blank hint is stored as null, so the replay URI leaves the hint parameter out.
        val queryHintTemplate = sourceItem.historyQueryHint.takeIf { it.isNotBlank() }
        logger.info(
            "capture resend context ok (from lui), queryId=$targetQueryId, " +
                "queryTextLen=${queryText.length}, hasQueryHint=${!queryHintTemplate.isNullOrBlank()}"
        )
        return ResendContext(
            queryText = queryText,
            queryParamsJson = null,
            queryHintTemplate = queryHintTemplate
        )
    }

    /** 查询支付宝绑定状态，结果在 UI 线程回调；查询不可用时以本地绑定态兜底。 */
    private fun queryBindState(onResult: (Boolean) -> Unit) {
        try {
            // Both outcomes, and the exception path, go through UiHandler, so onResult runs from
            // the UI handler whichever thread the callback uses.
            SmartAssistantUserManager.smartAssistantQueryLogon(object : QueryLogonCallback(null) {
                override fun onQuerySuccess(result: LogonInfoQueryResultPB) {
                    val logonInfoList = result.logonInfoList
                    // The remote answer counts only when success is true, resultCode is 200 and
                    // the list is non-empty; bound then means some entry has logonType ALIPAY.
                    val isSuccess = result.success == true && result.resultCode == 200 &&
                        logonInfoList?.isNotEmpty() == true
                    val bind = isSuccess && logonInfoList?.any {
                        TextUtils.equals(it.logonType, LOGON_TYPE_ALIPAY)
                    } == true
                    // The local flag can turn a false remote answer into true but never the
                    // reverse. Example: the remote list holds only non-ALIPAY entries while
                    // BindHelper says bound, so the result is true.
                    UiHandler.post(BindStateRunnable(onResult, bind || BindHelper.isAlipayBind()))
                }

                override fun onQueryFailed(errorMessage: String) {
                    logger.warn("query alipay bind state failed: $errorMessage")
                    // On query failure, and on the exception below, onResult goes to
                    // AlipayBindRunnable instead of getting a value computed here.
                    UiHandler.post(AlipayBindRunnable(onResult))
                }
            })
        } catch (e: Exception) {
            logger.error("query alipay bind state exception", e)
            UiHandler.post(AlipayBindRunnable(onResult))
        }
    }

    /**
     * 注册绑定结果监听。
     * 同时监听：
     * - changeAlipaySuccess 本地广播；
     * - LeopardAlipayBindSuccess 成功广播；
     * - LeopardAlipayBindFailed 失败广播。
     */
    private fun registerBindListener() {
        // All three sources are live at once and the first to arrive ends the flow;
        // cleanupBindListener then drops all three, and a late success is also stopped by the
        // pendingCallback check.
        registerChangeAlipaySuccessReceiver()
        LocalBroadcastHelper.subscribe("com.smart.assistant.LeopardAlipayBindSuccess", fn1(AlipayIntentInvoker(this)))
        LocalBroadcastHelper.subscribe("com.smart.assistant.LeopardAlipayBindFailed", fn1(AlipayBindIntentInvoker(this)))
    }

    /**
     * 注册 changeAlipaySuccess 本地广播，收到后按绑定成功处理。
     */
    private fun registerChangeAlipaySuccessReceiver() {
        // Keeps at most one receiver; otherwise a second one would be registered next to the first
        // and the field would lose track of it.
        if (changeAlipaySuccessReceiver != null) {
            return
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                logger.info("receive $BIND_SUCCESS_SOURCE_CHANGE_ALIPAY")
                handleBindSuccess(BIND_SUCCESS_SOURCE_CHANGE_ALIPAY)
            }
        }
        changeAlipaySuccessReceiver = receiver
        // Registered on the application context, so the registration is not bound to the activity
        // that showed the auth screen.
        val appContext = LauncherApplicationAgent.getInstance().applicationContext
        LocalBroadcastManager.getInstance(appContext)
            .registerReceiver(receiver, IntentFilter("com.smart.assistant.changeAlipaySuccess"))
    }

    /**
     * 解绑支付宝授权成功广播。
     */
    private fun unregisterChangeAlipaySuccessReceiver() {
        val receiver = changeAlipaySuccessReceiver ?: return
        // Errors are logged and swallowed, and the field is cleared either way, so cleanup always
        // runs to its end.
        try {
            val appContext = LauncherApplicationAgent.getInstance().applicationContext
            LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver)
        } catch (e: Exception) {
            logger.warn("unregister CHANGE_ALIPAY_SUCCESS receiver failed", e)
        }
        changeAlipaySuccessReceiver = null
    }

    /** 绑定链路终态处理：绑定失败。 */
    private fun handleBindFailed(intent: Intent) {
        // The callback is read before cleanupBindListener nulls it; the response goes out last,
        // after the state is reset.
        val callback = pendingCallback
        cleanupBindListener()
        // The failure toast is shown or deferred by the clipboard suppressor; the response is sent
        // in either case.
        AlipayBindClipboardSuppressor.showOrDeferFailedToast(R.string.alipay_bind_failed_toast)
        callback?.sendBridgeResponse(buildFailureResponse(intent))
    }

    /**
     * 绑定终态 - 绑定成功收敛逻辑（幂等）：
     * 1) 快照出续发上下文并立即清理监听。
     * 2) 先回包给上游调用，再根据快照决定是否续发。
     */
    private fun handleBindSuccess(source: String) {
        // Repeated success signals are harmless: only the first one that arrives while a bind is
        // pending is acted on.
        if (pendingCallback == null) {
            logger.info("bind success ignored, no pending callback, source=$source")
            return
        }
        // Snapshotted because cleanupBindListener clears pendingResendContext.
        val resendContext = pendingResendContext
        logger.info(
            "alipay bind success, source=$source, " +
                "resendCaptured=${resendContext != null}, queryTextEmpty=${resendContext?.queryText.isNullOrBlank()}"
        )
        val callback = pendingCallback
        cleanupBindListener()
        // The response is sent before the replay, so the caller hears of success first.
        callback?.sendBridgeResponse(buildSuccessResponse())
        if (resendContext != null) {
            sendCurrentQueryAfterBind(resendContext)
        } else {
            logger.info("bind success but skip resend query: resendContext is null")
        }
    }

    /** 未绑定时缓存回调与续发上下文，并启动支付宝授权绑定流程。 */
    private fun startBindFlow(callback: BridgeCallback, resendContext: ResendContext?) {
        // Another call may have started a bind flow while this call's bind-state query was running.
        if (pendingCallback != null) {
            callback.sendBridgeResponse(
                buildFailureResponse(ERROR_BIND_IN_PROGRESS, "bind in progress")
            )
            return
        }
        val activity = ActivityHelper.getTopActivity()
        // Checked before any state is set, so a missing or finishing activity leaves nothing to
        // clean up.
        if (activity == null || activity.isFinishing) {
            callback.sendBridgeResponse(buildFailureResponse(ERROR_NO_ACTIVITY, "activity not available"))
            return
        }

        // State is set and listeners are registered before the auth screen opens, so an immediate
        // broadcast still finds a pending flow.
        pendingCallback = callback
        pendingResendContext = resendContext
        registerBindListener()
        // Paired with endNavigation(true) in cleanupBindListener, which every exit from a started
        // flow reaches.
        AlipayBindClipboardSuppressor.beginNavigation()
        try {
            val extras = Bundle().apply {
                putString("authSource", "AUTH_FOR_BIND")
            }
            SmartAssistantUserManager.startClientAlipayAuth(activity, extras)
            // The timeout is scheduled only if the auth call returns normally; if it throws,
            // cleanup runs instead and no timer exists.
            scheduleTimeout()
        } catch (e: Exception) {
            logger.error("start alipay bind failed", e)
            val callbackRef = pendingCallback
            cleanupBindListener()
            callbackRef?.sendBridgeResponse(buildFailureResponse(ERROR_START_BIND_FAILED, e.message ?: "start bind failed"))
        }
    }

    /** 绑定动作超时后的兜底处理，避免调用方无限等待。 */
    private fun scheduleTimeout() {
        // The task holds this plugin; cleanupBindListener removes it from UiHandler so it does not
        // fire after the flow ends.
        val runnable = AlipayBindTask(this)
        timeoutRunnable = runnable
        UiHandler.postDelayed(runnable, BIND_TIMEOUT_MS)
    }

    /**
     * 绑定续发入口：绑定成功后触发一次“自动继续完成上一条查询”。
     * 该查询将继承原始问题与查询参数。
     * 续发范式：
     * 1) 通过 startapp query 的方式继续完成原始用户意图；
     * 2) queryParams 透传原请求参数（若存在）；
     * 3) 若有 queryHintTemplate，一并透传。
     */
    private fun sendCurrentQueryAfterBind(resendContext: ResendContext) {
        logger.info(
            "resend query after bind in current session, queryTextLen=${resendContext.queryText.length}, " +
                "hasQueryParams=${!resendContext.queryParamsJson.isNullOrBlank()}, " +
                "hasQueryHint=${!resendContext.queryHintTemplate.isNullOrBlank()}"
        )
        // Example: queryText "hi" with no params or hint ends in
        // subAction=query&startNewChat=false&queryText=hi; Uri.Builder percent-encodes every
        // value, including the JSON params.
        val replayUri = Uri.parse("leopards://platformapi/startapp")
            .buildUpon()
            .appendQueryParameter("appId", "20002117")
            .appendQueryParameter("target", "mainChat")
            .appendQueryParameter("subAction", "query")
            .appendQueryParameter("startNewChat", "false")
            .appendQueryParameter("queryText", resendContext.queryText)
            .apply {
                // Blank optional values are left out of the URI instead of being sent empty.
                if (!resendContext.queryParamsJson.isNullOrBlank()) {
                    appendQueryParameter("queryParams", resendContext.queryParamsJson)
                }
                if (!resendContext.queryHintTemplate.isNullOrBlank()) {
                    appendQueryParameter("lp_alipay_bind_query_hint_template", resendContext.queryHintTemplate)
                }
            }
            .build()
            .toString()

        // Handed to the in-app scheme handler; this method neither waits for nor checks the
        // outcome.
        LeopardBizSchemeUtil.goLpSchemeInner(replayUri)
    }

    /** 统一释放绑定相关资源，避免状态残留导致下次发起绑定失败。 */
    private fun cleanupBindListener() {
        // Every terminal path runs through here, so callers must read pendingCallback and
        // pendingResendContext before calling it.
        timeoutRunnable?.let { UiHandler.remove(it) }
        timeoutRunnable = null
        pendingCallback = null
        pendingResendContext = null
        unregisterChangeAlipaySuccessReceiver()
        // Unsubscribes by action string, even when nothing is subscribed, as after a start that
        // never registered or from onFinalized.
        LocalBroadcastHelper.unsubscribe("com.smart.assistant.LeopardAlipayBindSuccess")
        LocalBroadcastHelper.unsubscribe("com.smart.assistant.LeopardAlipayBindFailed")
        AlipayBindClipboardSuppressor.endNavigation(true)
    }

    /** 构建失败响应，固定携带错误码与错误描述。 */
    private fun buildFailureResponse(intent: Intent): BridgeResponse {
        // Each field tries two extra names and then a default; an intent without extras gives
        // error "-1" and message "bind failed".
        val errorCode = intent.getStringExtra("error") ?: intent.getStringExtra("resultCode") ?: "-1"
        val errorMessage = intent.getStringExtra("errorMessage") ?: intent.getStringExtra("resultMsg") ?: "bind failed"
        return BridgeResponse.Success(fn1(AlipayBindInvoker(errorCode, errorMessage)))
    }

    private fun findUserTextItemByQueryId(luiList: LuiList, queryId: String): UserTextItem? {
        // First pass, across every section: a non-preview, non-blank UserTextItem whose own
        // queryId matches.
        luiList.section.forEach { section ->
            section.items.forEach { item ->
                if (item is UserTextItem && TextUtils.equals(item.queryId, queryId) && !item.isTypingPreview && item.text.isNotBlank()) {
                    return item
                }
            }
        }
        // Second pass: in the section whose id equals the queryId, the first non-preview,
        // non-blank UserTextItem is taken, whatever its own queryId.
        luiList.getSectionById(queryId)?.let { section ->
            section.items.forEach { item ->
                if (item is UserTextItem && !item.isTypingPreview && item.text.isNotBlank()) {
                    return item
                }
            }
        }
        return null
    }

    private fun onBindTimeout() {
        // 超时兜底：如果已绑定则按成功收敛，否则按超时失败返回。
        if (pendingCallback != null) {
            // Only the local flag is checked here; no remote query is made.
            if (BindHelper.isAlipayBind()) {
                logger.info("bind timeout fallback: already bound, treat as success")
                handleBindSuccess(BIND_SUCCESS_SOURCE_TIMEOUT_FALLBACK)
            } else {
                // Ends the flow like a failure broadcast, but with ERROR_TIMEOUT (-2) and a fixed
                // message.
                val callback = pendingCallback
                if (callback != null) {
                    cleanupBindListener()
                    AlipayBindClipboardSuppressor.showOrDeferFailedToast(R.string.alipay_bind_failed_toast)
                    callback.sendBridgeResponse(buildFailureResponse(ERROR_TIMEOUT, "bind timeout"))
                }
            }
        }
    }

}
