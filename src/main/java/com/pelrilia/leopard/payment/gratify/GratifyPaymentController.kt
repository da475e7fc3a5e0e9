/*
 * Runs one payment on a background executor as a chain of callbacks: a login and bind check, then
 * order creation, then a payment SDK call, then an agreement sync on success. Each stage opens and
 * closes a monitor step and sends events to a PaymentStateMachine that is created fresh for the
 * run and passed down the chain as an argument. The request and notifier are also carried through
 * every stage. Each path ends with one terminal notification to the caller's notifier (paid,
 * cancelled or failed), and each failure path also ends the monitor and shows a toast.
 */
package com.pelrilia.leopard.payment.gratify

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.payment.agreement.AgreementCallback
import com.pelrilia.leopard.payment.agreement.AgreementService
import com.pelrilia.leopard.payment.auth.PaymentAuthCallback
import com.pelrilia.leopard.payment.auth.PaymentAuthResult
import com.pelrilia.leopard.payment.auth.PaymentAuthService
import com.pelrilia.leopard.payment.auth.PaymentAuthStatus
import com.pelrilia.leopard.payment.monitor.PaymentMonitor
import com.pelrilia.leopard.payment.monitor.PaymentStep
import com.pelrilia.leopard.payment.notify.PaymentNotifyStatus
import com.pelrilia.leopard.payment.notify.PaymentResultNotification
import com.pelrilia.leopard.payment.notify.PaymentResultNotifier
import com.pelrilia.leopard.payment.order.OrderCallback
import com.pelrilia.leopard.payment.order.OrderService
import com.pelrilia.leopard.payment.sdk.PayCallback
import com.pelrilia.leopard.payment.sdk.PayResult
import com.pelrilia.leopard.payment.sdk.PayResultStatus
import com.pelrilia.leopard.payment.sdk.PaySdkBridge
import com.pelrilia.leopard.payment.statemachine.PaymentContext
import com.pelrilia.leopard.payment.statemachine.PaymentEvent
import com.pelrilia.leopard.payment.statemachine.PaymentLogger
import com.pelrilia.leopard.payment.statemachine.PaymentStateMachine
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 支付主流程编排类。
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", Level = "product", Product = "默认业务")
class GratifyPaymentController(
    private val authService: PaymentAuthService,
    private val orderService: OrderService,
    private val agreementService: AgreementService,
    private val paySdkBridge: PaySdkBridge,
    private val monitor: PaymentMonitor,
    private val stateMachineFactory: GratifyStateMachineFactory,
    private val activityProvider: GratifyActivityProvider,
    private val toastNotifier: GratifyToastNotifier,
    private val asyncExecutor: GratifyAsyncExecutor,
    private val logger: GratifyPaymentLogger,
) {

    /**
     * Returns at once after handing the run to asyncExecutor; the caller learns the outcome only
     * through notifier, so nothing here reports success or failure directly.
     */
    fun start(
        request: GratifyPayRequest,
        notifier: PaymentResultNotifier,
    ) {
        asyncExecutor.execute {
            runPayFlow(
                request = request,
                notifier = notifier,
            )
        }
    }

    /**
     * Creates the state machine and starts the monitor under request.sourceTraceId before any
     * stage runs. Everything after checkLoginAndBind happens inside its callback, so the rest of
     * the flow follows the auth service's callback rather than this method's return.
     */
    private fun runPayFlow(
        request: GratifyPayRequest,
        notifier: PaymentResultNotifier,
    ) {
        // 每次主编排独立创建状态机。
        val stateMachine = stateMachineFactory.create(logger)
        // 整条支付链路的监控起点。
        monitor.start(request.sourceTraceId)
        // 通知状态机：业务开始。
        stateMachine.dispatch(
            PaymentEvent.START_PAY,
            PaymentContext(
                amount = request.amount,
                sceneCode = request.sceneCode,
                sourceTraceId = request.sourceTraceId,
                queryId = request.queryId,
            ),
        )

        // 阶段一：登录 + 绑定检查。
        monitor.stepStart(PaymentStep.CHECK_BIND)
        // Can be null, as the safe call in pay shows; it is passed as is, and the auth service
        // decides what to do with it.
        val activity = activityProvider.currentActivity()
        authService.checkLoginAndBind(
            activity = activity,
            callback = PaymentAuthCallback { authResult ->
                monitor.stepEnd(PaymentStep.CHECK_BIND)

                // BIND_CHECKED is dispatched before createOrder, so the state machine sees the
                // bind result before ORDER_CREATED or ORDER_FAILED.
                if (authResult.success) {
                    logger.info("auth success, continue createOrder")
                    // 鉴权成功才允许进入创建订单。
                    stateMachine.dispatch(PaymentEvent.BIND_CHECKED)
                    createOrder(
                        request = request,
                        notifier = notifier,
                        monitor = monitor,
                        stateMachine = stateMachine,
                    )
                    // Without this early return, a successful check would also fall into
                    // handleAuthFail and send a second, failed notification.
                    return@PaymentAuthCallback
                }

                handleAuthFail(
                    request = request,
                    authResult = authResult,
                    notifier = notifier,
                    monitor = monitor,
                    stateMachine = stateMachine,
                )
            },
        )
    }

    /**
     * Receives the monitor and state machine as parameters; the monitor is the same field
     * instance, so both share one run's monitoring state.
     */
    private fun createOrder(
        request: GratifyPayRequest,
        notifier: PaymentResultNotifier,
        monitor: PaymentMonitor,
        stateMachine: PaymentStateMachine,
    ) {
        // 阶段二：创建订单并获取支付信息。
        monitor.stepStart(PaymentStep.CREATE_ORDER)
        logger.info(
            "createOrder start, amount=${request.amount}, sceneCode=${request.sceneCode}, queryId=${request.queryId}"
        )

        orderService.createOrder(
            amount = request.amount,
            subject = request.subject,
            sceneCode = request.sceneCode,
            sourceTraceId = request.sourceTraceId,
            queryId = request.queryId,
            sessionId = request.sessionId,
            callback = object : OrderCallback {
                // Only the length of the signed order info is logged. The full string goes to the
                // state machine context and then to pay.
                override fun onSuccess(signedOrderInfo: String) {
                    logger.info("createOrder success, signedOrderInfo.length=${signedOrderInfo.length}")

                    monitor.stepEnd(PaymentStep.CREATE_ORDER)
                    // 订单创建成功，随后拉起支付。
                    stateMachine.dispatch(
                        PaymentEvent.ORDER_CREATED,
                        PaymentContext(orderStr = signedOrderInfo),
                    )

                    pay(
                        request = request,
                        orderStr = signedOrderInfo,
                        notifier = notifier,
                        monitor = monitor,
                        stateMachine = stateMachine,
                    )
                }

                // Runs in this order: notify failed, show toast, end the monitor at the
                // CREATE_ORDER fail stage, then dispatch ORDER_FAILED with the error code as a
                // string. The caller is notified before the state machine records the failure.
                override fun onFail(errorCode: Int, errorMsg: String) {
                    logger.error(
                        "createOrder fail, errorCode=$errorCode, errorMsg=$errorMsg, sourceTraceId=${request.sourceTraceId}, traceId=${request.traceId}, queryId=${request.queryId}"
                    )
                    // 下单失败对外统一回调 failed。
                    logger.info("callback status=$STATUS_FAILED, errorCode=$errorCode, sourceTraceId=${request.sourceTraceId}, traceId=${request.traceId}")
                    notifier.notifyResult(
                        failedNotification(
                            sourceTraceId = request.sourceTraceId,
                            traceId = request.traceId,
                            errorCode = errorCode,
                            errorMsg = errorMsg,
                        )
                    )
                    toastNotifier.show("支付失败，请稍后重试")
                    monitor.endFail(
                        errorCode = errorCode,
                        errorMsg = errorMsg,
                        failStage = PaymentStep.CREATE_ORDER.failStage,
                    )
                    stateMachine.dispatch(
                        PaymentEvent.ORDER_FAILED,
                        PaymentContext(
                            errorCode = errorCode.toString(),
                            errorMsg = errorMsg,
                        ),
                    )
                }
            },
        )
    }

    /**
     * Ends the run after a failed login or bind check. Unlike the order failure path, the monitor
     * and state machine are updated before the caller is notified.
     */
    private fun handleAuthFail(
        request: GratifyPayRequest,
        authResult: PaymentAuthResult,
        notifier: PaymentResultNotifier,
        monitor: PaymentMonitor,
        stateMachine: PaymentStateMachine,
    ) {
        // Fills in missing fields: with errorCode null and status BIND_TIMEOUT, the code becomes
        // 200208 and the message becomes "BIND_TIMEOUT", taken from the enum name.
        val errorCode = authResult.errorCode ?: 200208
        val errorMsg = authResult.errorMsg ?: authResult.status.name

        // Only BIND_TIMEOUT gets its own event; every other non-success status maps to
        // BIND_FAILED.
        val event = if (authResult.status == PaymentAuthStatus.BIND_TIMEOUT) {
            PaymentEvent.BIND_TIMEOUT
        } else {
            PaymentEvent.BIND_FAILED
        }

        logger.error(
            "auth fail, status=${authResult.status}, errorCode=$errorCode, errorMsg=$errorMsg, sourceTraceId=${request.sourceTraceId}, traceId=${request.traceId}, queryId=${request.queryId}"
        )
        monitor.endFail(errorCode, errorMsg, PaymentStep.CHECK_BIND.failStage)
        stateMachine.dispatch(
            event,
            PaymentContext(errorCode = errorCode.toString(), errorMsg = errorMsg),
        )
        notifier.notifyResult(
            failedNotification(
                sourceTraceId = request.sourceTraceId,
                traceId = request.traceId,
                errorCode = errorCode,
                errorMsg = errorMsg,
            )
        )
        toastNotifier.show("支付失败")
    }

    /**
     * The activity is read again here rather than reused from the auth stage, so the SDK gets
     * whatever activity is current when payment starts. The SDK is initialized only when that
     * activity is non-null; pay is called either way.
     */
    private fun pay(
        request: GratifyPayRequest,
        orderStr: String,
        notifier: PaymentResultNotifier,
        monitor: PaymentMonitor,
        stateMachine: PaymentStateMachine,
    ) {
        // 阶段三：拉起支付 SDK。
        monitor.stepStart(PaymentStep.PAY_SDK)
        logger.info("pay start, orderStr.length=${orderStr.length}, sourceTraceId=${request.sourceTraceId}")

        // Activity 在拉起支付时再获取。
        val activity = activityProvider.currentActivity()
        // SDK 使用 Application 上下文初始化。
        activity?.applicationContext?.let { paySdkBridge.initialize(it) }
        paySdkBridge.pay(
            activity = activity,
            orderStr = orderStr,
            callback = PayCallback { result ->
                logger.info(
                    "pay result status=${result.status}, resultCode=${result.resultCode}, message=${result.message}"
                )
                // PAY_RESULT carries only the raw resultCode. The mapping to notify statuses and
                // error codes happens below, not in the state machine.
                monitor.stepEnd(PaymentStep.PAY_SDK)
                // 先把支付 SDK 返回码通知状态机。
                stateMachine.dispatch(
                    PaymentEvent.PAY_RESULT,
                    PaymentContext(payResultCode = result.resultCode),
                )

                // Every branch ends the run. Success waits for the agreement sync first, and the
                // three other statuses each go through failPay with their own code and toast.
                when (result.status) {
                    PayResultStatus.SUCCESS -> {
                        completePaySuccess(
                            request = request,
                            notifier = notifier,
                            monitor = monitor,
                        )
                    }
                    // Passing STATUS_CANCELLED as logStatus makes failPay send CANCELLED instead
                    // of FAILED, with error code 210704.
                    PayResultStatus.CANCELLED -> failPay(
                        notifier = notifier,
                        sourceTraceId = request.sourceTraceId,
                        traceId = request.traceId,
                        monitor = monitor,
                        errorCode = 210704,
                        errorMsg = result.message,
                        logStatus = STATUS_CANCELLED,
                        toast = "取消支付",
                    )
                    // This log status is neither constant, so failPay treats it as FAILED and
                    // reports code 210103.
                    PayResultStatus.SDK_NOT_AVAILABLE -> failPay(
                        notifier = notifier,
                        sourceTraceId = request.sourceTraceId,
                        traceId = request.traceId,
                        monitor = monitor,
                        errorCode = 210103,
                        errorMsg = result.message,
                        logStatus = "sdk_not_available",
                        toast = "支付失败",
                    )
                    // The error code depends on resultCode; see payFailedErrorCode.
                    PayResultStatus.FAILED -> failPay(
                        notifier = notifier,
                        sourceTraceId = request.sourceTraceId,
                        traceId = request.traceId,
                        monitor = monitor,
                        errorCode = payFailedErrorCode(result),
                        errorMsg = result.message,
                        logStatus = STATUS_FAILED,
                        toast = "支付失败",
                    )
                }
            },
        )
    }

    /**
     * The PAID notification and the end of the monitor wait until the agreement sync has finished.
     * A failed sign still leads to PAID, because syncAgentPayAgreement completes on both outcomes.
     */
    private fun completePaySuccess(
        request: GratifyPayRequest,
        notifier: PaymentResultNotifier,
        monitor: PaymentMonitor,
    ) {
        // SEND_QUERY is started and ended around the notifier call, so it measures only the
        // synchronous notifyResult call.
        syncAgentPayAgreement(request.sourceTraceId) {
            monitor.stepStart(PaymentStep.SEND_QUERY)
            notifier.notifyResult(
                PaymentResultNotification(
                    status = PaymentNotifyStatus.PAID,
                    sourceTraceId = request.sourceTraceId,
                    traceId = request.traceId,
                )
            )
            monitor.stepEnd(PaymentStep.SEND_QUERY)
            monitor.endSuccess()

            logger.info("callback status=paid, sourceTraceId=${request.sourceTraceId}")
        }
    }

    /**
     * Calls onComplete at most once, whether the sign call succeeds or fails. If the callback
     * never fires, onComplete never runs and no result reaches the caller.
     */
    private fun syncAgentPayAgreement(
        sourceTraceId: String,
        onComplete: () -> Unit,
    ) {
        // Shared by both callback methods. It lets only the first completion through, even if the
        // service invokes the callbacks more than once or from different threads.
        val completed = AtomicBoolean(false)

        fun finish() {
            // compareAndSet flips false to true exactly once; any later call sees true and does
            // nothing.
            if (completed.compareAndSet(false, true)) {
                onComplete()
            }
        }

        logger.info("sync agent pay agreement after pay success, sourceTraceId=$sourceTraceId")
        // The Boolean passed to onSuccess is not checked, so data == false completes the flow the
        // same way as true.
        agreementService.sign(object : AgreementCallback<Boolean> {
            override fun onSuccess(data: Boolean) {
                logger.info("sync agent pay agreement success, sourceTraceId=$sourceTraceId")
                finish()
            }

            override fun onFail(errorCode: Int, errorMsg: String) {
                logger.error(
                    "sync agent pay agreement fail, errorCode=$errorCode, errorMsg=$errorMsg, sourceTraceId=$sourceTraceId"
                )
                finish()
            }
        })
    }

    /**
     * Shared end point for every non-success SDK result. The status is derived from logStatus, the
     * message is never null in the notification, and monitoring ends at the PAY_SDK fail stage.
     */
    private fun failPay(
        notifier: PaymentResultNotifier,
        sourceTraceId: String,
        traceId: String,
        monitor: PaymentMonitor,
        errorCode: Int,
        errorMsg: String?,
        logStatus: String,
        toast: String,
    ) {
        // A plain string comparison: "cancelled" gives CANCELLED, while "failed" or
        // "sdk_not_available" give FAILED.
        val notifyStatus = if (logStatus == STATUS_CANCELLED) {
            PaymentNotifyStatus.CANCELLED
        } else {
            PaymentNotifyStatus.FAILED
        }

        notifier.notifyResult(
            PaymentResultNotification(
                status = notifyStatus,
                sourceTraceId = sourceTraceId,
                traceId = traceId,
                errorCode = errorCode.toString(),
                errorMsg = errorMsg.orEmpty(),
            )
        )
        toastNotifier.show(toast)
        // Receives errorMsg as it arrived, possibly null, while the notification and the log use
        // orEmpty().
        monitor.endFail(errorCode, errorMsg, PaymentStep.PAY_SDK.failStage)

        logger.error(
            "callback status=$logStatus, errorCode=$errorCode, errorMsg=${errorMsg.orEmpty()}, sourceTraceId=$sourceTraceId, traceId=$traceId"
        )
    }

    /**
     * Builds the FAILED notification shared by the auth and order failure paths, turning the Int
     * code into a string and a null message into an empty string.
     */
    private fun failedNotification(
        sourceTraceId: String,
        traceId: String,
        errorCode: Int,
        errorMsg: String?,
    ): PaymentResultNotification {
        return PaymentResultNotification(
            status = PaymentNotifyStatus.FAILED,
            sourceTraceId = sourceTraceId,
            traceId = traceId,
            errorCode = errorCode.toString(),
            errorMsg = errorMsg.orEmpty(),
        )
    }

    /**
     * Example: resultCode 6002 equals RESULT_CODE_NETWORK and gives 210705; any other code, or
     * none, gives 200500.
     */
    private fun payFailedErrorCode(result: PayResult): Int {
        return if (result.resultCode == RESULT_CODE_NETWORK) 210705 else 200500
    }

    /**
     * 状态机日志转发器，把 PaymentStateMachine 内部日志统一桥接到外部注入的 logger。
     */
    class StateMachineLogger(
        private val logger: GratifyPaymentLogger,
    ) : PaymentLogger {
        override fun error(message: String) {
            logger.error(message)
        }

        override fun info(message: String) {
            logger.info(message)
        }
    }

    /**
     * The status strings are public and serve both as log text and as the key failPay uses to
     * choose CANCELLED.
     */
    companion object {
        private const val RESULT_CODE_NETWORK = 6002

        const val STATUS_CANCELLED = "cancelled"
        const val STATUS_FAILED = "failed"

        /**
         * Each create call builds a new PaymentStateMachine whose internal logging goes through
         * StateMachineLogger to the given logger, which matches runPayFlow's one-machine-per-run
         * use.
         */
        val DefaultStateMachineFactory: GratifyStateMachineFactory = GratifyStateMachineFactory { logger ->
            PaymentStateMachine(StateMachineLogger(logger))
        }
    }
}
