/*
 * Receives the result of a network request that refreshes the cache, and stores successful results
 * through SquareDataManager. Before storing, it may prepend the feeds-top entry, based on the
 * RequestContext given at construction. It does not forward the result to any other listener.
 * Failed results are only logged, and the existing cache is left as it was.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.data.DataRepository
import com.pelrilia.leopard.flashApp.fragment.square.data.request.RequestContext
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CacheUpdateDataListener(
    context: RequestContext,
) : DataRepository.DataListener {
    /**
     * The static redirect starts as null and is a public var. When it is set, the constructor and
     * onDataResult ask PatchProxy first.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val context: RequestContext

    init {
        // 检查补丁
        val patchRedirect = changeQuickRedirect
        // When PatchProxy returns an object, the field is taken from its slot 0 instead of the
        // constructor argument, and afterSuper runs on this instance.
        val code = if (patchRedirect != null) {
            PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(context))
        } else {
            null
        }
        if (code != null) {
            this.context = code.getFieldValue(0) as RequestContext
            code.afterSuper(this)
        } else {
            this.context = context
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
        // All three checks must pass: more pages exist, the manager accepts this context, and the
        // list has at least one item. For example, a successful result with 0 items skips
        // prepending but is still passed to tryCacheData.
        if (context.hasMore && instance.shouldHandleFeedsTop(context) && dataResult.list.isNotEmpty()) {
            instance.prependFeedsTopIfNeeded(dataResult)
        }
        // Caching depends only on success, so a failed result never reaches tryCacheData, even if
        // the prepend step ran on it.
        if (dataResult.success) {
            SquareDataManager.getLogger().info("requestNetworkForCacheUpdate, update cache, data size: " + dataResult.list.size)
            instance.tryCacheData(dataResult)
        } else {
            SquareDataManager.getLogger().info("requestNetworkForCacheUpdate, network failed, keep cache")
        }
    }


}
