/*
 * Acts as a connect-timeout watchdog. invokeSuspend reads the timeout from LiveCallConfigUtils and
 * waits that long. If viewModel.state.rtcSuccess is still false after the wait, it hands
 * resetState to viewModel.setState and logs a poor-network, connection-timeout message. resetState
 * and the private lambda each check PatchProxy first; otherwise resetState delegates to the
 * lambda, which copies the state with a fresh LiveCallTipsState marked disconnected. Every entry
 * point shares the companion's quickRedirect.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
final class StartConnectTimeoutTask1(
    private val viewModel: LiveCallViewModel
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        private fun `invokeSuspend$lambda$0`(it: LiveCallComponentState): LiveCallComponentState {
            if (null != quickRedirect) {
                val proxyResult2: PatchProxyResult? =
                    PatchProxy.proxy(
                        it,
                        null,
                        quickRedirect,
                        "6",
                        LiveCallComponentState::class.java,
                        LiveCallComponentState::class.java
                    )
                if (proxyResult2 != null && proxyResult2.isSupported) {
                    return proxyResult2.result as LiveCallComponentState
                }
            }
            return it.copy(liveCallTipsState = LiveCallTipsState(stateDisconnected = true))
        }

        @JvmStatic
        @JvmName("resetState")
        fun resetState(receiver: LiveCallComponentState): LiveCallComponentState {
            if (null != quickRedirect) {
                val proxyResult2: PatchProxyResult? =
                    PatchProxy.proxy(
                        receiver,
                        null,
                        quickRedirect,
                        "1",
                        LiveCallComponentState::class.java,
                        LiveCallComponentState::class.java
                    )
                if (proxyResult2 != null && proxyResult2.isSupported) {
                    return proxyResult2.result as LiveCallComponentState
                }
            }
            return `invokeSuspend$lambda$0`(receiver)
        }
    }

    // Runs invokeSuspend as a coroutine bound to the given continuation.
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (null != quickRedirect) {
            val proxyResult2: PatchProxyResult? =
                PatchProxy.proxy(
                    arrayOf<Any?>(scope, continuation, CoroutineScope::class.java, Continuation::class.java, Any::class.java),
                    this,
                    quickRedirect,
                    "4"
                )
            if (proxyResult2 != null && proxyResult2.isSupported) {
                return proxyResult2.result
            }
        }
        return suspend { this.invokeSuspend() }.startCoroutineUninterceptedOrReturn(continuation)
    }

    suspend fun invokeSuspend() {
        // delay reads the value as milliseconds after it is widened to Long; zero or a negative
        // value returns at once, so the success check then runs right away.
        val connectTimeout = LiveCallConfigUtils.getConnectTimeout()
        delay(connectTimeout.toLong())
        // The state is read only once, after the wait, so a connection that succeeds at any point
        // during the delay leaves the state unchanged. Cancelling the coroutine during the wait
        // skips this check entirely.
        if (!viewModel.state.rtcSuccess) {
            viewModel.setState(StartConnectTimeoutTask1.Companion::resetState)
            // Logged only on the timeout path, after the state update has been issued.
            viewModel.logger.info("当前网络不佳, 原因：连接超时")
        }
    }
}
