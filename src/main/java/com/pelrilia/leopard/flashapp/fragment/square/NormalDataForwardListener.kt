/*
 * Wraps another DataListener and runs the same feeds-top prepend check as the cache-update path,
 * then passes the result on. It neither caches nor filters on success, so failed and empty results
 * also reach the wrapped listener. The context only affects the prepend decision, not whether
 * forwarding happens.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.data.DataRepository
import com.pelrilia.leopard.flashApp.fragment.square.data.request.RequestContext
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class NormalDataForwardListener(
    context: RequestContext,
    listener: DataRepository.DataListener,
) : DataRepository.DataListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val context: RequestContext
    private val listener: DataRepository.DataListener

    /**
     * A patched constructor result fills context from slot 0 and listener from slot 1, matching
     * the parameter order. Swapping them would make the casts fail.
     */
    init {
        // 检查补丁
        val patchRedirect = changeQuickRedirect
        val code = if (patchRedirect != null) {
            PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(context, listener))
        } else {
            null
        }
        if (code != null) {
            this.context = code.getFieldValue(0) as RequestContext
            this.listener = code.getFieldValue(1) as DataRepository.DataListener
            code.afterSuper(this)
        } else {
            this.context = context
            this.listener = listener
        }
    }

    override fun onDataResult(dataResult: DataResult) {
        // 检查补丁
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null && PatchProxy.proxy(
                dataResult,
                this,
                patchRedirect,
                "1",
                DataResult::class.java,
                Void.TYPE
            ).isSupported
        ) return

        val instance = SquareDataManager
        // The prepend runs before forwarding, so anything prependFeedsTopIfNeeded does to
        // dataResult is already in place when the wrapped listener sees it.
        if (context.hasMore && instance.shouldHandleFeedsTop(context) && dataResult.list.isNotEmpty()) {
            instance.prependFeedsTopIfNeeded(dataResult)
        }
        // Every result not intercepted by the patch check is forwarded, including failures and
        // empty lists.
        listener.onDataResult(dataResult)
    }
}
