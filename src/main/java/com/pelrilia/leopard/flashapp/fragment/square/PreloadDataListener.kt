/*
 * Receives preloaded first-page square data for one category and logs its size and session. It
 * stores the data as JSON through SquareFirstPageCache under that category. It then hands the same
 * DataResult and the isDefault flag to SquareDataManager.prefetchFirstPageDefault on the shared
 * instance.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.data.DataRepository
import com.pelrilia.leopard.flashApp.fragment.square.data.cache.SquareFirstPageCache
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.utils.JsonUtil

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class PreloadDataListener(val category: String,
                          val isDefault: Boolean) : DataRepository.DataListener {

    override fun onDataResult(data: DataResult) {
        SquareDataManager.logger.info(
            "preLoadData, category=$category, data.size: ${data.list.size}, sessionId: ${data.request.sessionId}"
        )
        // The cache is written before the prefetch call runs.
        SquareFirstPageCache.setFirstPageCache(JsonUtil.toJson(data), category)
        SquareDataManager.prefetchFirstPageDefault(SquareDataManager.instance, data, isDefault)
    }
}
