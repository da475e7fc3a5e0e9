/*
 * Holds one process-wide ILiveCallApi set through register. Until then getLiveCallApi returns
 * NoOpLiveCallApi, never null.
 */
package com.pelrilia.leopard.livecall

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    Level = "product",
    Product = "默认业务"
)
object LiveCallInstance {

    @Volatile
    private var _liveCallApi: ILiveCallApi? = null

    @JvmStatic
    fun getLiveCallApi(): ILiveCallApi = _liveCallApi ?: NoOpLiveCallApi

    @JvmStatic
    fun register(api: ILiveCallApi) {
        _liveCallApi = api
    }

}
