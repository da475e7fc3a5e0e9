/*
 * Implements the package channel interface by refusing every request. Both update and reuse ignore
 * the type, version and path, report false to the callback at once on the calling thread, and then
 * write a debug trace with StockBizCPServiceNoOp's tag.
 */
package com.alipay.belrovia.wealth.stock_biz.api

import com.alipay.belrovia.wealth.stock_biz.api.trade.IBundleAntPkgChannelInterface
import com.alipay.belrovia.wealth.stock_biz.api.trade.IBundleOnAntPkgChannelCallback
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "android-phone-wallet-stocksdk_api",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":android-phone-wallet-stocksdk_api"
)
class BundleAntPkgChannelNoOp : IBundleAntPkgChannelInterface {

    override fun updateAppFile(appType: String, version: String, filePath: String, callback: IBundleOnAntPkgChannelCallback) {
        // The callback has already received false when the trace is written.
        callback!!.onResult(false)
        LoggerFactory.getTraceLogger().debug(StockBizCPServiceNoOp.TAG, "updateAppFile")
    }

    override fun reuseAppFile(appType: String, version: String, filePath: String, callback: IBundleOnAntPkgChannelCallback) {
        // As in updateAppFile, reuse is always reported as not done.
        callback!!.onResult(false)
        LoggerFactory.getTraceLogger().debug(StockBizCPServiceNoOp.TAG, "reuseAppFile")
    }
}
