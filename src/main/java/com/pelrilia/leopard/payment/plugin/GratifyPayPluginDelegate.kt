/*
 * Handles two bridge calls: a gratify payment request and a check of whether the calling query is
 * the latest one in the chat session. A payment call reads and validates its parameters, expires
 * the previous payment's card through that payment's stored notifier, checks a config switch,
 * records itself as the last payment, then starts a payment controller built with activity, toast,
 * IO-executor and logger adapters. Results flow back through a PaymentResultNotifier whose channel
 * forwards to this call's bridge callback and bridge context. The nested BridgeHost reaches the
 * bridge objects, activity helper and messenger by reflection, and turns failures into empty
 * strings, null or false. The three last-payment fields are state shared across calls.
 */
package com.pelrilia.leopard.payment.plugin

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.lbs.ActivityHelper
import com.pelrilia.leopard.chat.list.Messenger
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.payment.gratify.DefaultGratifyPaymentControllerFactory
import com.pelrilia.leopard.payment.gratify.GratifyActivityProvider
import com.pelrilia.leopard.payment.gratify.GratifyAsyncExecutor
import com.pelrilia.leopard.payment.gratify.GratifyPayRequest
import com.pelrilia.leopard.payment.gratify.GratifyPaymentLogger
import com.pelrilia.leopard.payment.gratify.GratifyToastNotifier
import com.pelrilia.leopard.payment.notify.PaymentCardExpiredNotification
import com.pelrilia.leopard.payment.notify.PaymentNotifyChannel
import com.pelrilia.leopard.payment.notify.PaymentNotifyStatus
import com.pelrilia.leopard.payment.notify.PaymentResultNotification
import com.pelrilia.leopard.payment.notify.PaymentResultNotifier
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.UUID

/**
 * FRPayment.gratifyPay 与 FRCommon.isLastQuery 两个桥接 API 的插件入口。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
object GratifyPayPluginDelegate {
    /**
     * Matched by onInvoked; any other API name gets a rejected callback with
     * ERROR_JSAPI_DISPATCH_ERROR.
     */
    private const val API_GRATIFY_PAY = "FRPayment.gratifyPay"
    private const val API_IS_LAST_QUERY = "FRCommon.isLastQuery"
    private const val TAG = "GratifyPayPlugin"
    /**
     * Read by isPaymentEnabled with a default of true.
     */
    private const val CONFIG_GRATIFY_PAYMENT_ENABLE = "LP_GRATIFY_PAYMENT_ENABLE"
    private const val DEFAULT_SUBJECT = "灵光打赏"
    /**
     * Used for any blank required payment parameter; the codes are sent as strings in
     * notifications and as an int in the dispatch-error callback.
     */
    private const val ERROR_PARAM_EMPTY = 1001
    private const val ERROR_SWITCH_DISABLED = 1002
    private const val ERROR_JSAPI_DISPATCH_ERROR = 1003
    /**
     * Only the unknown-API reply uses this string directly; other rejections go through
     * PaymentResultNotifier.
     */
    private const val STATUS_REJECTED = "rejected"

    /** 上次发起支付的请求，新请求到来时用于让旧支付卡片过期。 */
    @Volatile
    private var lastPayQueryId: String? = null

    /**
     * Source trace id of the last started payment, paired with lastPayQueryId when the old card is
     * expired.
     */
    @Volatile
    private var lastPaySourceTraceId: String? = null

    /**
     * Notifier of the last started payment, so the expiry event goes out over that payment's own
     * bridge context.
     */
    @Volatile
    private var lastNotifier: PaymentResultNotifier? = null

    /**
     * Resolved once when the object initializes; messages get a "[GratifyPayPlugin]" prefix on top
     * of the tagged logger.
     */
    private val logger: InfraPluginLogger =
        InfraPluginLogger((ServiceLoader.findGlobalService(Logger::class) as Logger).tag(TAG))

    /**
     * Lifecycle hook with no work, since all state here is set during calls.
     */
    @JvmStatic
    fun onInitialized() {
    }

    @JvmStatic
    fun onFinalized() {
    }

    /**
     * bridgeContext and callback are typed Any and are touched only through BridgeHost reflection.
     */
    @JvmStatic
    fun onInvoked(
        funName: String,
        bridgeContext: Any,
        params: JSONObject,
        callback: Any,
    ) {
        logger.info(
            "onInvoked api=$funName, queryId=${BridgeHost.safeQueryId(bridgeContext)}, params=${params.toJSONString()}",
        )
        when (funName) {
            API_GRATIFY_PAY -> handleGratifyPay(bridgeContext, params, callback)
            API_IS_LAST_QUERY -> handleIsLastQuery(bridgeContext, callback)
            else -> {
                // invalid api
                logger.error("onInvoked unknown api=$funName")
                // Unknown APIs are answered on the callback directly, because no notifier exists
                // for them.
                BridgeHost.sendCallback(
                    callback,
                    JSONObject().apply {
                        put("status", STATUS_REJECTED)
                        put("errorCode", ERROR_JSAPI_DISPATCH_ERROR)
                        put("errorMsg", "unknown api: $funName")
                    },
                )
            }
        }
    }

    private fun handleGratifyPay(
        bridgeContext: Any,
        params: JSONObject,
        callback: Any,
    ) {
        // totalAmount wins unless blank, then amount, then "". Example: totalAmount " " and amount
        // "5.00" give "5.00".
        val amount = params.getString("totalAmount")?.takeIf { it.isNotBlank() }
            ?: params.getString("amount").orEmpty()
        val subject = params.getString("subject")?.takeIf { it.isNotBlank() } ?: DEFAULT_SUBJECT
        val sceneCode = params.getString("sceneCode").orEmpty()
        val queryId = BridgeHost.safeQueryId(bridgeContext)
        val sessionId = BridgeHost.safeSessionId(bridgeContext)
        val bridgeTraceId = BridgeHost.safeTraceId(bridgeContext)
        // A present sourceTraceId param is kept even if blank; otherwise the bridge trace id, or a
        // new UUID when that is blank.
        val sourceTraceId =
            params.getString("sourceTraceId") ?: bridgeTraceId.ifBlank { UUID.randomUUID().toString() }
        // Built before validation so rejections and failures also reach this call's callback.
        val notifier = PaymentResultNotifier(BridgePaymentNotifyChannel(bridgeContext, callback))
        // Runs before validation, so even a rejected or disabled request expires the previous card
        // when its queryId differs; the last-payment fields stay unchanged in that case, so a
        // later call can expire the same card again.
        expirePreviousCard(queryId)
        logger.info(
            "check params amount=$amount, sceneCode=$sceneCode, queryId=$queryId, sourceTraceId=$sourceTraceId",
        )
        // invalidPayParams returns the first failing message, and any message rejects the call
        // with ERROR_PARAM_EMPTY.
        invalidPayParams(amount, sceneCode, queryId)?.let {
            logger.error("check params fail: $it")
            notifyRejected(notifier, sourceTraceId, ERROR_PARAM_EMPTY, it)
            return
        }
        // A disabled switch reports FAILED, not REJECTED, and also shows a toast.
        if (!isPaymentEnabled()) {
            logger.error("gratify pay switch disabled")
            // The trace argument falls back to sourceTraceId when the bridge trace id is blank,
            // matching the request's traceId.
            notifier.notifyResult(
                PaymentResultNotification(
                    PaymentNotifyStatus.FAILED,
                    sourceTraceId,
                    bridgeTraceId.ifBlank { sourceTraceId },
                    ERROR_SWITCH_DISABLED.toString(),
                    "gratify pay switch disabled",
                ),
            )
            AndroidToastNotifier.show("支付失败")
            return
        }
        val request = GratifyPayRequest(
            amount = amount,
            subject = subject,
            sceneCode = sceneCode,
            queryId = queryId,
            sessionId = sessionId,
            traceId = bridgeTraceId.ifBlank { sourceTraceId },
            sourceTraceId = sourceTraceId,
        )
        // Set only after validation and the switch pass, and before start, so they point at this
        // request even if start throws.
        lastPayQueryId = queryId
        lastPaySourceTraceId = sourceTraceId
        lastNotifier = notifier
        try {
            // A new controller is built per call; its adapters find the top activity by
            // reflection, post toasts to the main thread and run async blocks on the IO task
            // executor.
            DefaultGratifyPaymentControllerFactory.create(
                activityProvider = GratifyActivityProvider { BridgeHost.currentActivity() },
                toastNotifier = GratifyToastNotifier { message ->
                    AndroidToastNotifier.show(message)
                },
                asyncExecutor = GratifyAsyncExecutor { block ->
                    (ServiceLoader.findGlobalService(TaskExecutor::class) as TaskExecutor)
                        .with(TaskType.IO)
                        .execute {
                        // The block runs on an IO executor thread, not on the calling thread.
                        block()
                    }
                },
                logger = logger,
            ).start(request, notifier)
        } catch (throwable: Throwable) {
            // Any throwable from creating or starting the controller is reported as FAILED with
            // ERROR_JSAPI_DISPATCH_ERROR and the throwable's message.
            logger.error("start payment fail", throwable)
            notifier.notifyResult(
                PaymentResultNotification(
                    PaymentNotifyStatus.FAILED,
                    request.sourceTraceId,
                    request.traceId,
                    ERROR_JSAPI_DISPATCH_ERROR.toString(),
                    throwable.message ?: "payment bridge error",
                ),
            )
            AndroidToastNotifier.show("支付失败")
        }
    }

    private fun handleIsLastQuery(
        bridgeContext: Any,
        callback: Any,
    ) {
        val queryId = BridgeHost.safeQueryId(bridgeContext)
        // Only isLast is returned to the caller; reliable appears only in the log.
        val query = BridgeHost.isLastQuery(bridgeContext, logger)
        logger.info("isLastQuery result=${query.isLast}, queryId=$queryId, reliable=${query.reliable}")
        BridgeHost.sendCallback(
            callback,
            JSONObject().apply {
                put("isLast", query.isLast)
            },
        )
    }

    /**
     * reliable is false for fallback answers given when the session could not be read.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    private data class LastQueryResult(
        val isLast: Boolean,
        val reliable: Boolean,
    )

    /**
     * 当前 queryId 与上次支付的 queryId 不同时，通知上一张支付卡片过期。
     */
    private fun expirePreviousCard(newQueryId: String) {
        /**
         * Copied to locals once so the check and the notify use the same values.
         */
        val prevId = lastPayQueryId
        val prevTraceId = lastPaySourceTraceId
        val notifier = lastNotifier
        /**
         * All three must be set and the queryId must differ, so a repeated payment in the same
         * query keeps its card.
         */
        if (prevId != null && prevTraceId != null && notifier != null && prevId != newQueryId) {
            logger.info("postExpiredMessage: notifying, prevQueryId=$prevId, newQueryId=$newQueryId")
            notifier.notifyCardExpired(PaymentCardExpiredNotification(prevId, prevTraceId))
        }
    }

    /**
     * Check order decides the message; with amount "" and sceneCode "" the result is "amount is
     * empty".
     */
    private fun invalidPayParams(
        amount: String,
        sceneCode: String,
        queryId: String,
    ): String? = when {
        amount.isBlank() -> "amount is empty"
        sceneCode.isBlank() -> "sceneCode is empty"
        queryId.isBlank() -> "queryId is empty"
        else -> null
    }

    /**
     * Both the default and any exception give true, so payment is off only when the config
     * explicitly says false.
     */
    private fun isPaymentEnabled(): Boolean = try {
        val configService = ServiceLoader.findGlobalService(ConfigService::class) as ConfigService
        configService.getConfigBoolean(CONFIG_GRATIFY_PAYMENT_ENABLE, true)
    } catch (_: Throwable) {
        true
    }

    private fun notifyRejected(
        notifier: PaymentResultNotifier,
        sourceTraceId: String,
        errorCode: Int,
        errorMsg: String,
    ) {
        // callback REJECTED
        logger.info("callback status=rejected, errorCode=$errorCode, errorMsg=$errorMsg")
        // Both trace fields use sourceTraceId here, while the failure paths pass the bridge trace
        // id when present.
        notifier.notifyResult(
            PaymentResultNotification(
                PaymentNotifyStatus.REJECTED,
                sourceTraceId,
                sourceTraceId,
                errorCode.toString(),
                errorMsg,
            ),
        )
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    private object BridgeHost {
        /**
         * Invokes a public no-argument method literally named "queryId" on the context.
         */
        fun safeQueryId(bridgeContext: Any): String {
            // 字段缺失或读取失败时返回空字符串。
            return stringMethod(bridgeContext, "queryId")
        }

        fun safeSessionId(bridgeContext: Any): String {
            return stringMethod(bridgeContext, "sessionId")
        }

        private fun safeScene(bridgeContext: Any): String {
            return stringMethod(bridgeContext, "scene")
        }

        fun safeTraceId(bridgeContext: Any): String {
            return stringMethod(bridgeContext, "traceId")
        }

        /**
         * Calls ActivityHelper's static getTopActivity; null when the method is missing, throws or
         * returns a non-Activity.
         */
        fun currentActivity(): Activity? {
            return try {
                ActivityHelper::class.java.getMethod("getTopActivity").invoke(null) as? Activity
            } catch (_: Throwable) {
                null
            }
        }

        fun sendCallback(
            callback: Any,
            payload: JSONObject,
        ) {
            try {
                // Builds a BridgeResponse through its JSONObject constructor, then invokes the
                // first public one-argument sendBridgeResponse; a missing method makes first
                // throw, which is logged like any other failure.
                val response = BridgeResponse::class.java.getConstructor(JSONObject::class.java).newInstance(payload)
                // 按方法名反射调用 sendBridgeResponse。
                callback.javaClass.methods.first { it.name == "sendBridgeResponse" && it.parameterTypes.size == 1 }
                    .invoke(callback, response)
            } catch (throwable: Throwable) {
                logger.error("send bridge callback fail", throwable)
            }
        }

        fun postMessage(
            bridgeContext: Any,
            event: String,
            data: JSONObject,
        ) {
            // The first public two-argument postMessage gets the event and data; failures are only
            // logged.
            try {
                // 按方法名反射调用 postMessage。
                bridgeContext.javaClass.methods.first { it.name == "postMessage" && it.parameterTypes.size == 2 }
                    .invoke(bridgeContext, event, data)
            } catch (throwable: Throwable) {
                logger.error("post card event fail, event=$event", throwable)
            }
        }

        /**
         * Sends the query text into the current chat session; a missing messenger or an unhandled
         * query is logged and dropped, and nothing is reported back to the caller.
         */
        fun sendPaymentCompletedQuery(
            bridgeContext: Any,
            query: String,
            logger: GratifyPaymentLogger,
        ) {
            try {
                val scene = safeScene(bridgeContext)
                val queryId = safeQueryId(bridgeContext)
                val sessionId = safeSessionId(bridgeContext)
                val messenger = findMessenger(scene)
                if (messenger == null) {
                    logger.error(
                        "send payment completed query skipped: messenger not found, " +
                            "scene=$scene, queryId=$queryId, sessionId=$sessionId, queryLen=${query.length}",
                    )
                    return
                }
                val handled = sendQueryInCurrentSession(messenger, query, logger)
                if (!handled) {
                    logger.error(
                        "send payment completed query skipped: current-session handleQuery unavailable or rejected, " +
                            "scene=$scene, queryId=$queryId, sessionId=$sessionId, queryLen=${query.length}, " +
                            "messenger=${messenger.javaClass.name}",
                    )
                }
            } catch (throwable: Throwable) {
                logger.error("send payment completed query fail", throwable)
            }
        }

        private fun findMessenger(scene: String): Any? {
            return try {
                // 通过反射调用 ServiceLoader.findService 查找 Messenger。
                val serviceLoader = ServiceLoader::class.java
                // INSTANCE is the Kotlin object singleton field; if it is absent this is null and
                // a non-static invoke below throws and is caught.
                val instance = try {
                    serviceLoader.getField("INSTANCE").get(null)
                } catch (_: Throwable) {
                    null
                }
                // Static findService is invoked with a null receiver, otherwise on INSTANCE; it
                // gets the Messenger KClass and the scene string. No matching method yields null.
                serviceLoader.methods.firstOrNull { it.name == "findService" && it.parameterTypes.size == 2 }?.let {
                    if ((it.modifiers and java.lang.reflect.Modifier.STATIC) != 0) {
                        it.invoke(null, Messenger::class, scene)
                    } else {
                        it.invoke(instance, Messenger::class, scene)
                    }
                }
            } catch (_: Throwable) {
                null
            }
        }

        private fun sendQueryInCurrentSession(
            messenger: Any,
            query: String,
            logger: GratifyPaymentLogger,
        ): Boolean {
            // Requires exactly one Bundle parameter; overloads with other signatures are ignored.
            val handleQuery = messenger.javaClass.methods.firstOrNull {
                it.name == "handleQuery" &&
                    it.parameterTypes.contentEquals(arrayOf(Bundle::class.java))
            }
            if (handleQuery == null) {
                logger.error("send payment completed query handleQuery method not found, messenger=${messenger.javaClass.name}")
                return false
            }
            // startNewChat=false：在当前会话中继续发送。
            val bundle = Bundle().apply {
                putString("queryText", query)
                // Passed as the string "false", not a boolean extra.
                putString("startNewChat", "false")
            }
            // A non-Boolean return, such as null from a void method, counts as handled.
            val handled = (handleQuery.invoke(messenger, bundle) as? Boolean) ?: true
            logger.info(
                "send payment completed query via handleQuery, keep current session, " +
                    "handled=$handled, messenger=${messenger.javaClass.name}, queryLen=${query.length}",
            )
            return handled
        }

        /**
         * No messenger, unreadable sections or a blank last id give false and unreliable; empty
         * sections mean this is the first query, so true and reliable; otherwise the last
         * section's id is compared with queryId.
         */
        fun isLastQuery(
            bridgeContext: Any,
            logger: GratifyPaymentLogger,
        ): LastQueryResult {
            val queryId = safeQueryId(bridgeContext)
            val scene = safeScene(bridgeContext)
            val messenger = findMessenger(scene)
            if (messenger == null) {
                logger.error("isLastQuery fallback used, messenger not found, queryId=$queryId, scene=$scene, fallback=false")
                return LastQueryResult(isLast = false, reliable = false)
            }
            val sections = sections(messenger)
            if (sections == null) {
                logger.error("isLastQuery fallback used, sections unreadable, queryId=$queryId, scene=$scene, fallback=false")
                return LastQueryResult(isLast = false, reliable = false)
            }
            if (sections.isEmpty()) {
                logger.info("isLastQuery first query, empty sections, queryId=$queryId, scene=$scene")
                return LastQueryResult(isLast = true, reliable = true)
            }
            // Example: last section getId "q2" with queryId "q2" gives isLast true; with "q1" it
            // gives false.
            val lastQueryId = sections.lastOrNull()?.let { stringMethod(it, "getId") }.orEmpty()
            if (lastQueryId.isBlank()) {
                logger.error(
                    "isLastQuery fallback used, lastQueryId empty, queryId=$queryId, scene=$scene, " +
                        "sectionCount=${sections.size}, fallback=false",
                )
                return LastQueryResult(isLast = false, reliable = false)
            }
            val isLast = lastQueryId == queryId
            logger.info("isLastQuery from session lastQueryId=$lastQueryId, queryId=$queryId, scene=$scene, isLast=$isLast")
            return LastQueryResult(isLast = isLast, reliable = true)
        }

        /**
         * Chains getLuiList then getSection; returns null, not an empty list, when the result is
         * not a List or reflection fails, so callers can tell unreadable from empty.
         */
        private fun sections(messenger: Any?): List<*>? {
            return try {
                // 反射读取 messenger.getLuiList().getSection()。
                val session = messenger?.javaClass?.methods?.firstOrNull {
                    it.name == "getLuiList" && it.parameterTypes.isEmpty()
                }?.invoke(messenger)
                session?.javaClass?.methods?.firstOrNull {
                    it.name == "getSection" && it.parameterTypes.isEmpty()
                }?.invoke(session) as? List<*>
            } catch (_: Throwable) {
                null
            }
        }

        /**
         * Returns "" when the method is missing, returns a non-String or throws, so callers cannot
         * tell a missing value from an empty one.
         */
        private fun stringMethod(
            target: Any,
            name: String,
        ): String {
            return try {
                target.javaClass.methods.firstOrNull { it.name == name && it.parameterTypes.isEmpty() }
                    ?.invoke(target) as? String
            } catch (_: Throwable) {
                null
            }.orEmpty()
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    private object AndroidToastNotifier {
        /**
         * Bound to the main looper so toasts are shown on the UI thread whatever thread calls
         * show.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        fun show(message: String) {
            mainHandler.post {
                // Resolved on the main thread at run time: top activity first, then the
                // application context, and the toast is skipped if both are null.
                val context =
                    BridgeHost.currentActivity() ?: LauncherApplicationAgent.getInstance().applicationContext
                    ?: return@post
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Each instance is bound to one call's context and callback: card events go to the context,
     * payloads to the callback, and completed queries into the session.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    private class BridgePaymentNotifyChannel(
        private val bridgeContext: Any,
        private val callback: Any,
    ) : PaymentNotifyChannel {
        override fun postCardEvent(
            event: String,
            data: JSONObject,
        ) {
            BridgeHost.postMessage(bridgeContext, event, data)
        }

        override fun sendCallback(payload: JSONObject) {
            BridgeHost.sendCallback(callback, payload)
        }

        override fun sendPaymentCompletedQuery(query: String) {
            // Uses the outer plugin logger, not one tied to this call.
            BridgeHost.sendPaymentCompletedQuery(bridgeContext, query, logger)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
    private class InfraPluginLogger(
        private val logger: Logger,
    ) : GratifyPaymentLogger {
        override fun info(message: String) {
            logger.info("[$TAG] $message")
        }

        override fun error(
            message: String,
            throwable: Throwable?,
        ) {
            // Picks the logger overload by whether a throwable was given.
            if (throwable == null) {
                logger.error("[$TAG] $message")
            } else {
                logger.error("[$TAG] $message", throwable)
            }
        }
    }
}
