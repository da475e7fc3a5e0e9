package com.alipay.belrovia.wealth.stock_biz.api.trade

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * AntPkg包通道处理回调
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-stocksdk_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stocksdk_api")
interface IBundleOnAntPkgChannelCallback {
    /**
     * 处理结果回调
     */
    fun onResult(result: Boolean)
}
