package com.alipay.belrovia.wealth.stock_biz.api.trade

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * RPC预热处理service
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-stocksdk_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stocksdk_api")
interface IBundleRpcPrehotServiceInterface {
    /**
     * PrehotRpc(预热Rpc)
     */
    fun prehotRpc(callback: IBundleOnRpcResult)
}
