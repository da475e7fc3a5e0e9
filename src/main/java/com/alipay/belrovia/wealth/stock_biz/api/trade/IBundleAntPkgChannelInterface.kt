package com.alipay.belrovia.wealth.stock_biz.api.trade

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * AntPkg包通道接口
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-stocksdk_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stocksdk_api")
interface IBundleAntPkgChannelInterface {
    /**
     * 更新AppFile
     */
    fun updateAppFile(appType: String, version: String, filePath: String, callback: IBundleOnAntPkgChannelCallback)
    /**
     * 复用AppFile
     */
    fun reuseAppFile(appType: String, version: String, filePath: String, callback: IBundleOnAntPkgChannelCallback)
}
