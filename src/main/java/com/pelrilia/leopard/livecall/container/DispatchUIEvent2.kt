/*
 * Wraps one view-model call as a coroutine block. invoke first offers the call to PatchProxy
 * through quickRedirect. If the proxy does not take it, invoke starts invokeSuspend, which calls
 * requestHistoryLiveCallSubtitle on viewModel.repoOpt. The caller receives the proxy's result,
 * Unit, or the suspended marker if the request suspends.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
class DispatchUIEvent2(
    private val viewModel: LiveCallViewModel
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    companion object {
        /**
         * Shared by all instances; while it is null, every call skips the proxy and runs the
         * normal body.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    // Runs invokeSuspend as a coroutine bound to the given continuation.
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (quickRedirect != null) {
            val proxyResult2: PatchProxyResult? = PatchProxy.proxy(
                arrayOf<Any?>(scope, continuation, CoroutineScope::class.java, Continuation::class.java, Any::class.java),
                this,
                quickRedirect,
                "3"
            )
            // A result that is null or not supported falls through to the normal body, so the
            // proxy can decline any single call.
            if (proxyResult2 != null && proxyResult2.isSupported) {
                return proxyResult2.result
            }
        }
        // The block starts without a dispatcher on the caller's thread; if the request suspends,
        // the returned COROUTINE_SUSPENDED tells the caller to wait for the continuation to be
        // resumed.
        return suspend { this.invokeSuspend() }.startCoroutineUninterceptedOrReturn(continuation)
    }

    suspend fun invokeSuspend() {
        viewModel.repoOpt.requestHistoryLiveCallSubtitle()
    }
}
