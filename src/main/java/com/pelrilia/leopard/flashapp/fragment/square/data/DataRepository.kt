/*
 * Declares the repository contract and the single-method callback that repositories use to hand
 * back a DataResult. Because it is a fun interface, callers can pass a lambda.
 */
package com.pelrilia.leopard.flashApp.fragment.square.data

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface DataRepository {

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    fun interface DataListener {
        /**
         * SquareCacheDataRepository.loadData calls this when the cache is disabled, when it is
         * empty, when parsing fails, and after a normal parse.
         */
        fun onDataResult(dataResult: DataResult)
    }

}
