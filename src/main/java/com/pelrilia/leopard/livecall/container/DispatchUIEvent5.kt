/*
 * Schedules a delayed state reset: invokeSuspend waits 32 ms and then hands resetState to
 * viewModel.setState as the state transform. resetState and the lambda each offer the call to
 * PatchProxy first. If the proxy declines, resetState forwards to the lambda, which copies the
 * state with its fourth constructor value set to false. All three entry points read the same
 * companion quickRedirect, so one assignment reroutes every one of them.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
final class DispatchUIEvent5(private val viewModel: LiveCallViewModel) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    companion object {

        @JvmField
        var quickRedirect:ChangeQuickRedirect? = null

        @JvmStatic
        fun `invokeSuspend$lambda$0`(it: LiveCallComponentState): LiveCallComponentState {
            if (null != quickRedirect) {
                // Static call: no instance is passed, and both the argument type and the return
                // type are LiveCallComponentState.
                val proxyResult:PatchProxyResult? = PatchProxy.proxy(it, null, quickRedirect, "6", LiveCallComponentState::class.java, LiveCallComponentState::class.java)
                if (proxyResult != null && proxyResult.isSupported) {
                    return proxyResult.result as LiveCallComponentState
                }
            }
            // Only the fourth flag is reset; every other field is carried over.
            return it.copy(it.component1(), it.component2(), it.component3(), false)
        }

        /**
         * This is the function reference that setState receives. It has its own proxy check before
         * it delegates, so the outer step and the inner step can be redirected separately.
         */
        @JvmStatic
        @JvmName(name = "resetState")
        fun resetState(receiver:LiveCallComponentState): LiveCallComponentState {
            if (null != quickRedirect) {
                val proxyResult:PatchProxyResult? = PatchProxy.proxy(receiver, null, quickRedirect, "1", LiveCallComponentState::class.java, LiveCallComponentState::class.java)
                if (proxyResult != null && proxyResult.isSupported) {
                    return proxyResult.result as LiveCallComponentState
                }
            }
            return `invokeSuspend$lambda$0`(receiver)
        }
    }

    // Runs invokeSuspend as a coroutine bound to the given continuation.
    override fun invoke(scope:CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (null != quickRedirect) {
            val proxyResult:PatchProxyResult? = PatchProxy.proxy(arrayOf<Any?>(scope, continuation, CoroutineScope::class.java, Continuation::class.java, Any::class.java), this, quickRedirect, "4")
            if (proxyResult != null && proxyResult.isSupported) {
                return proxyResult.result
            }
        }
        return suspend { this.invokeSuspend() }.startCoroutineUninterceptedOrReturn(continuation)
    }

    suspend fun invokeSuspend() {
        // delay is cancellable, so cancelling the coroutine during this 32 ms wait throws
        // CancellationException and the reset never reaches setState.
        delay(32L)
        viewModel.setState(DispatchUIEvent5.Companion::resetState)
    }
}
