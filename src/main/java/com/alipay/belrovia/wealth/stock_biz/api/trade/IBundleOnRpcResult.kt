package com.alipay.belrovia.wealth.stock_biz.api.trade

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * RPC预热结果回调
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-stocksdk_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stocksdk_api")
interface IBundleOnRpcResult {
    /**
     * RPC预热是否成功
     */
    fun onResult(result: Boolean)
}
