/*
 * Runs the cache-first flow of a data request. A result that is successful and non-empty is
 * rendered at once through the wrapped listener, and then a network refresh of the cache is
 * requested. Otherwise the normal request path is started, handing it the same listener. The
 * context captured at construction is passed to whichever follow-up request runs.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.data.DataRepository
import com.pelrilia.leopard.flashApp.fragment.square.data.request.RequestContext
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class RequestDataListener(
    listener: DataRepository.DataListener,
    context: RequestContext,
) : DataRepository.DataListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val listener: DataRepository.DataListener
    private val context: RequestContext

    /**
     * Here the slot order is listener then context, matching this constructor.
     * NormalDataForwardListener uses the opposite order.
     */
    init {
        // 检查补丁
        val patchRedirect = changeQuickRedirect
        val code = if (patchRedirect != null) {
            PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(listener, context))
        } else {
            null
        }
        if (code != null) {
            this.listener = code.getFieldValue(0) as DataRepository.DataListener
            this.context = code.getFieldValue(1) as RequestContext
            code.afterSuper(this)
        } else {
            this.listener = listener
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

        SquareDataManager.getLogger().info("cache requestData,  fromTrackVisitId=" + dataResult.request.pageToken)
        // For example, success with 5 items renders those 5 and then calls
        // requestCacheUpdateEntry. Success with 0 items, or any failure, goes to
        // requestNormalDataEntry instead.
        if (dataResult.success && dataResult.list.isNotEmpty()) {
            dataResult.cancelled = true
            SquareDataManager.getLogger().info(
                "requestData, cache first render, data size: " + dataResult.list.size + ", isCacheFirstRender: "
                        + true
            )
            // Rendering happens before the cache update is requested, so the listener receives
            // this result before any refreshed data.
            listener.onDataResult(dataResult)
            SquareDataManager.requestCacheUpdateEntry(context)
        } else {
            SquareDataManager.getLogger().info("requestData, cache empty, skip cache render")
            // This method makes no call to the wrapped listener in this branch. The listener is
            // handed to the normal request path instead.
            SquareDataManager.requestNormalDataEntry(context, listener)
        }
    }
}
