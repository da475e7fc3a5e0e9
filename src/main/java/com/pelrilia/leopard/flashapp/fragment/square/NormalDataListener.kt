/*
 * Filters results for a first render. Only a result that is successful and non-empty is marked
 * cancelled, logged, and passed to the wrapped listener. Every other result is dropped without a
 * log line. It holds no request context, so it never touches the feeds-top entry.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.data.DataRepository
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class NormalDataListener(listener: DataRepository.DataListener) :
    DataRepository.DataListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val listener: DataRepository.DataListener

    /**
     * A patched constructor result supplies the wrapped listener from slot 0 and then runs
     * afterSuper. Otherwise the constructor argument is kept.
     */
    init {
        // 检查补丁
        val patchRedirect = changeQuickRedirect
        val code = if (patchRedirect != null) {
            PatchProxy.proxy(patchRedirect, "0", arrayOf<Any?>(listener))
        } else {
            null
        }
        if (code != null) {
            this.listener = code.getFieldValue(0) as DataRepository.DataListener
            code.afterSuper(this)
        } else {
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

        // A failed result, or a successful one with 0 items, is neither logged nor forwarded, so
        // the wrapped listener gets no call at all in that case.
        if (dataResult.success && dataResult.list.isNotEmpty()) {
            // The flag is set before forwarding, so the wrapped listener already sees cancelled as
            // true. RequestDataListener sets the same flag on its cache-render path.
            dataResult.cancelled = true
            SquareDataManager.getLogger().info("requestNormalData, cache first render, data size: " + dataResult.list.size)
            listener.onDataResult(dataResult)
        }
    }
}
