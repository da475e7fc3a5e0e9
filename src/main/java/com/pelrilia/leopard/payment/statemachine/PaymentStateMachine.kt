/*
 * Drives one payment through a fixed series of stages. Each event passed to dispatch is checked
 * against the current state, and is either rejected with an error log or moves the machine
 * forward. Data for each flow lives in a separate context object: START_PAY replaces it with the
 * caller's data, and later events copy selected fields (order string, result code, error code and
 * message) into it. Every accepted move goes through moveTo, which updates the state before
 * logging and calling the listener, so the listener sees the new state and the already-updated
 * context. A new flow can start only after a RESET event in SUCCESS, FAILED or CANCELLED, or after
 * a direct reset call.
 */
package com.pelrilia.leopard.payment.statemachine

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 支付 FSM
 * 推进唯一位置，最小状态外置上下文
 *
 * 设计原则：
 * - 状态转移由事件触发，状态本身不感知事件
 * - 过程上下文外置存储（不占状态位）
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class PaymentStateMachine(private val logger: PaymentLogger) {

    // 默认错误码与支付结果码
    private companion object {
        private const val ERROR_BIND_FAILED = "200800"
        private const val ERROR_BIND_TIMEOUT = "200802"
        private const val PAY_RESULT_SUCCESS = 9000
        private const val PAY_RESULT_CANCELLED = 6001
    }

    // 当前状态
    var currentState: PaymentState = PaymentState.IDLE
        /**
         * Only the transition methods and reset write the state; callers outside the class can
         * only read it.
         */
        private set

    // FSM 处理中的过程上下文（如订单字串、支付结果码、错误码等），与状态分开存储，reset 时清空
    var currentContext: PaymentContext = PaymentContext()
        private set

    // 状态变更回调（旧状态、新状态、当前上下文）
    var listener: ((PaymentState, PaymentState, PaymentContext) -> Unit)? = null

    /**
     * 事件驱动推进状态（唯一推进方式）
     */
    @Synchronized
    fun dispatch(event: PaymentEvent, data: PaymentContext = PaymentContext()) {
        // Each event maps to one handler, and each handler accepts it only from one specific
        // state. For example, ORDER_CREATED while BINDING is logged and ignored, leaving both
        // state and context untouched.
        when (event) {
            PaymentEvent.START_PAY -> transitionFromIdle(event, data)
            PaymentEvent.BIND_CHECKED -> transitionFromCheckingBind(event, PaymentState.CREATING_ORDER)
            PaymentEvent.BIND_NEED_AUTH -> transitionFromCheckingBind(event, PaymentState.BINDING)
            PaymentEvent.BIND_COMPLETED -> transitionBindCompleted(event)
            PaymentEvent.BIND_FAILED -> transitionBindFailed(event, data)
            PaymentEvent.BIND_TIMEOUT -> transitionBindTimeout(event, data)
            PaymentEvent.ORDER_CREATED -> transitionOrderCreated(event, data)
            PaymentEvent.ORDER_FAILED -> transitionOrderFailed(event, data)
            PaymentEvent.PAY_RESULT -> transitionPayResult(event, data)
            PaymentEvent.RESET -> transitionResetEvent(event)
        }
    }

    // 统一非法流转处理
    fun logInvalid(event: PaymentEvent) {
        logger.error("[PayStateMachine] ERROR: invalid transition from $currentState on $event")
    }

    // 状态流转日志（统一格式）
    fun logTransition(from: PaymentState, to: PaymentState, event: PaymentEvent) {
        logger.info("[PayStateMachine] transition: $from -> $to, event=$event")
    }

    // 核心状态流转并记录日志
    fun moveTo(newState: PaymentState, event: PaymentEvent) {
        val oldState = currentState
        currentState = newState
        logTransition(oldState, newState, event)
        // When reached through dispatch, the listener runs while the instance lock is held.
        // Because JVM monitors are reentrant, a listener that dispatches again on the same thread
        // sees the state just set.
        notifyListener(oldState, newState)
    }

    // 触发监听器
    fun notifyListener(oldState: PaymentState, newState: PaymentState) {
        listener?.invoke(oldState, newState, currentContext)
    }

    /**
     * 重置状态机（已处于 IDLE 时不记录流转、不通知监听器）
     */
    @Synchronized
    fun reset() {
        val oldState = currentState
        // The context is cleared even when already IDLE, so reset always drops leftover data,
        // though only a real change is reported.
        currentContext = PaymentContext()
        currentState = PaymentState.IDLE
        if (oldState != PaymentState.IDLE) {
            logTransition(oldState, PaymentState.IDLE, PaymentEvent.RESET)
            notifyListener(oldState, PaymentState.IDLE)
        }
    }

    /**
     * 是否处于终态（成功/失败/取消）
     */
    fun isTerminal(): Boolean {
        return currentState == PaymentState.SUCCESS
            || currentState == PaymentState.FAILED
            || currentState == PaymentState.CANCELLED
    }

    // ---------- Transition Methods ----------

    fun transitionFromIdle(event: PaymentEvent, data: PaymentContext) {
        if (currentState != PaymentState.IDLE) {
            logInvalid(event)
            return
        }
        currentContext = data
        moveTo(PaymentState.CHECKING_BIND, event)
    }

    fun transitionFromCheckingBind(event: PaymentEvent, newState: PaymentState) {
        if (currentState != PaymentState.CHECKING_BIND) {
            logInvalid(event)
            return
        }
        moveTo(newState, event)
    }

    fun transitionBindCompleted(event: PaymentEvent) {
        if (currentState != PaymentState.BINDING) {
            logInvalid(event)
            return
        }
        // 先到达 BIND_SUCCESS 表示绑定阶段完成，再立即流转到 CREATING_ORDER
        moveTo(PaymentState.BIND_SUCCESS, event)
        // The listener fires twice here, first for BINDING to BIND_SUCCESS and then for
        // BIND_SUCCESS to CREATING_ORDER.
        moveTo(PaymentState.CREATING_ORDER, event)
    }

    fun transitionBindFailed(event: PaymentEvent, data: PaymentContext) {
        if (currentState != PaymentState.BINDING) {
            logInvalid(event)
            return
        }
        // The error code falls back to the bind-failed default only when the caller gives none.
        // The message is copied as is, so a null message replaces any earlier one.
        currentContext = currentContext.copy(errorCode = data.errorCode ?: ERROR_BIND_FAILED, errorMsg = data.errorMsg)
        moveTo(PaymentState.FAILED, event)
    }

    fun transitionBindTimeout(event: PaymentEvent, data: PaymentContext) {
        if (currentState != PaymentState.BINDING) {
            logInvalid(event)
            return
        }
        currentContext = currentContext.copy(errorCode = data.errorCode ?: ERROR_BIND_TIMEOUT, errorMsg = data.errorMsg)
        moveTo(PaymentState.FAILED, event)
    }

    fun transitionOrderCreated(event: PaymentEvent, data: PaymentContext) {
        if (currentState != PaymentState.CREATING_ORDER) {
            logInvalid(event)
            return
        }
        currentContext = currentContext.copy(orderStr = data.orderStr)
        moveTo(PaymentState.PAYING, event)
    }

    fun transitionOrderFailed(event: PaymentEvent, data: PaymentContext) {
        if (currentState != PaymentState.CREATING_ORDER) {
            logInvalid(event)
            return
        }
        // Unlike the bind failures, there is no default code here; a null code from the caller
        // stays null in the context.
        currentContext = currentContext.copy(errorCode = data.errorCode, errorMsg = data.errorMsg)
        moveTo(PaymentState.FAILED, event)
    }

    fun transitionPayResult(event: PaymentEvent, data: PaymentContext) {
        if (currentState != PaymentState.PAYING) {
            logInvalid(event)
            return
        }
        // The result code is stored before the terminal state is chosen, so the listener can read
        // it. For example, a code of 4000 or null leads to FAILED.
        currentContext = currentContext.copy(payResultCode = data.payResultCode)
        // 按支付结果码分发终态：9000=成功，6001=取消，其余=失败
        val newState = when (data.payResultCode) {
            PAY_RESULT_SUCCESS -> PaymentState.SUCCESS
            PAY_RESULT_CANCELLED -> PaymentState.CANCELLED
            else -> PaymentState.FAILED
        }
        moveTo(newState, event)
    }

    fun transitionResetEvent(event: PaymentEvent) {
        if (!isTerminal()) {
            logInvalid(event)
            return
        }
        // Any terminal state differs from IDLE, so this reset always logs the move and notifies
        // the listener.
        reset()
    }

}
