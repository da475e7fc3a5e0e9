/*
 * Handler with an override for every state hook: each one logs under its own tag, and on Idle it
 * also releases the session. The session and scope are passed unchanged to the base constructor,
 * so realtimeLiveCallScope is the same object as liveCallScope. The factory in this document never
 * builds it, because it maps REALTIME to the base handler.
 */
package com.pelrilia.leopard.livecall.sessionstatehandler

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.livecall.session.LiveCallSession
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
open class RealtimeLiveCallSessionHandler(
    private val liveCallSession: LiveCallSession,
    val realtimeLiveCallScope: CoroutineScope
) : BaseLiveCallSessionHandler(liveCallSession, realtimeLiveCallScope) {
    /**
     * Its own tag keeps these log lines apart from those of the base and history handlers.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_RealtimeLiveCallSessionHandler")

    override fun processInitState() {
        logger.info("processInitState")
    }

    override fun processConnectingState() {
        logger.info("processConnectingState")
    }

    override fun processInterruptedState() {
        logger.info("processInterruptedState")
    }

    override fun processDisconnectedState() {
        logger.info("processDisconnectedState")
    }

    override fun processOnTheCallState() {
        logger.info("processOnTheCallState")
    }

    override fun processIdleState() {
        logger.info("realtime processIdleState")
        // This override does not call super, so this line is the only place where reaching Idle
        // releases the session.
        liveCallSession.release()
    }

    /**
     * Only logs; the session is released on Idle, not here.
     */
    override fun release() {
        logger.info("release")
    }


}
