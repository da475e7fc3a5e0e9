/*
 * Hands back a prebuilt SquareMockData through the DataRepository contract, tagging it with the
 * caller's request context and first-page flag, with no network or paging logic involved.
 */
package com.pelrilia.leopard.flashApp.fragment.square.data

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.data.request.RequestContext
import com.pelrilia.leopard.flashApp.fragment.square.data.result.SquareMockData

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
object SquareMockDataRepository : DataRepository {

    /**
     * Always returns false, so any caller that checks enabled() treats this repository as switched
     * off.
     */
    override fun enabled(): Boolean {
        return false
    }

    /**
     * Invokes the listener exactly once, synchronously, before returning.
     */
    override fun request(param: RequestContext, listener: DataRepository.DataListener) {
        val mockData = SquareMockData()
        mockData.isFirstRequest = param.isFirstPage
        mockData.requestContext = param
        listener.onResult(mockData)
    }


}
