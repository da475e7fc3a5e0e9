/*
 * Wraps a dispatch of RefreshTipsState to the view model in a suspend invoke; the scope argument
 * is ignored and nothing suspends, so the event is dispatched right away on the caller's thread.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineScope

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class RefreshTipsStateAction(private val vm: LiveCallViewModel) {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope) {
        invokeSuspend()
    }

    private fun invokeSuspend() {
        vm.dispatchUIEvent(LiveCallUIEvent.RefreshTipsState)
    }
}
