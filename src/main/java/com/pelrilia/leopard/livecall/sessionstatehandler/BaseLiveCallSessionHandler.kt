/*
 * Maps a live call session's new state to one overridable hook and runs it; subclasses change the
 * behaviour for a state by overriding that hook. Here every hook only logs, except the Idle hook,
 * which also releases the session. The handler keeps a reference to its session and exposes the
 * coroutine scope it was built with, but it starts no coroutines itself.
 */
package com.pelrilia.leopard.livecall.sessionstatehandler

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSessionState
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlinx.coroutines.CoroutineScope

/**
 * 会话的状态处理基类，各种状态处理逻辑会抽象在这个类中，这里时每次状态发生改变，都会回调的业务类
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
open class BaseLiveCallSessionHandler(
    private val liveCallSession: LiveCallSession,
    val liveCallScope: CoroutineScope
) {
    /**
     * Each subclass declares its own private logger, so lines logged from hooks that a subclass
     * overrides carry that subclass's tag, while inherited hooks and processStateChange log
     * nothing under it.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_BaseSessionHandler")

    /**
     * 处理Init状态时候的任务
     */
    open fun processInitState() {
        logger.info("processInitState")
    }

    /**
     * 处理Connecting状态时候的任务
     */
    open fun processConnectingState() {
        logger.info("processConnectingState")
    }

    /**
     * 处理Interrupted状态时候的任务
     */
    open fun processInterruptedState() {
        logger.info("processInterruptedState")
    }

    /**
     * 处理Disconnected状态时候的任务
     */
    open fun processDisconnectedState() {
        logger.info("processDisconnectedState")
    }

    /**
     * 处理OnTheCall状态时候的任务
     */
    open fun processOnTheCallState() {
        logger.info("processOnTheCallState")
    }

    /**
     * 处理Idle状态时候的任务，默认会在这时候释放session
     */
    open fun processIdleState() {
        logger.info("processIdleState")
        // An override that does not call super must call liveCallSession.release() itself, or
        // reaching Idle will no longer free the session.
        liveCallSession.release()
    }

    /**
     * Only logs; it does not release the session, unlike processIdleState.
     */
    open fun release() {
        logger.info("release")
    }

    /**
     * oldState is never read, so only newState picks the hook; a repeated Idle, for example, calls
     * liveCallSession.release() a second time.
     */
    fun processStateChange(oldState: LiveCallSessionState?, newState: LiveCallSessionState) {
        when (newState) {
            LiveCallSessionState.Init -> {
                processInitState()
            }
            LiveCallSessionState.Connecting -> {
                processConnectingState()
            }
            LiveCallSessionState.OnTheCall -> {
                processOnTheCallState()
            }
            LiveCallSessionState.Interrupted -> {
                processInterruptedState()
            }
            LiveCallSessionState.Idle -> {
                processIdleState()
            }
            LiveCallSessionState.Disconnected -> {
                processDisconnectedState()
            }
        }
    }
}
