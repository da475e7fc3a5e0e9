/*
 * Fallback StockBizCPService that does no work. Each factory method logs its own name at debug
 * level under TAG and returns a newly built no-op object, ignoring its arguments. initSdk only
 * logs, so the host app passed in is never used.
 */
package com.alipay.belrovia.wealth.stock_biz.api

import com.alipay.belrovia.wealth.stock_biz.api.trade.IBundleAntPkgChannelInterface
import com.alipay.belrovia.wealth.stock_biz.api.trade.IBundleHealthCheckHost
import com.alipay.belrovia.wealth.stock_biz.api.trade.IBundleHealthCheckServiceInterface
import com.alipay.belrovia.wealth.stock_biz.api.trade.IBundlePkgFileHandleInterface
import com.alipay.belrovia.wealth.stock_biz.api.trade.IBundleRpcPrehotServiceInterface
import com.alipay.belrovia.wealth.stock_biz.api.trade.IBundleTradePreloadManagerInterface
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * [StockBizCPService] 的NoOp实现
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-stocksdk_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stocksdk_api")
class StockBizCPServiceNoOp : StockBizCPService {
    companion object {
        /**
         * The setter is private, so outside code can read this log tag but not change it.
         */
        var TAG: String = "StockBizCPServiceNoOp"
            private set
    }

    /**
     * The host is not stored; the returned checker is built without it.
     */
    override fun createHealthCheckService(host: IBundleHealthCheckHost): IBundleHealthCheckServiceInterface {
        LoggerFactory.getTraceLogger().debug(TAG, "createHealthCheckService")
        return BundleHealthCheckServiceNoOp()
    }

    override fun createRpcPrehotService(): IBundleRpcPrehotServiceInterface {
        LoggerFactory.getTraceLogger().debug(TAG, "createRpcPrehotService")
        return BundleRpcPrehotServiceNoOp()
    }

    /**
     * Returns a no-op handle without throwing BundleTradeException and without checking that the
     * path exists.
     */
    override fun createPkgFileHandle(absolutePath: String): IBundlePkgFileHandleInterface {
        LoggerFactory.getTraceLogger().debug(TAG, "createPkgFileHandle")
        return BundlePkgFileHandleNoOp()
    }

    override fun createAntPkgChannel(dir: String): IBundleAntPkgChannelInterface {
        LoggerFactory.getTraceLogger().debug(TAG, "createAntPkgChannel")
        return BundleAntPkgChannelNoOp()
    }

    /**
     * The bytes are ignored, so this gives the same kind of handle as the path form.
     */
    override fun createPkgFileHandleWithBytes(binary: ByteArray): IBundlePkgFileHandleInterface {
        LoggerFactory.getTraceLogger().debug(TAG, "createPkgFileHandleWithBytes")
        return BundlePkgFileHandleNoOp()
    }
    /**
     * Each call returns a distinct instance, even for the same identifier.
     */
    override fun getTradePreloadManager(identifie: String): IBundleTradePreloadManagerInterface {
        LoggerFactory.getTraceLogger().debug(TAG, "getTradePreloadManager")
        return BundleTradePreloadManagerNoOP()
    }

    /**
     * None of the app's create methods are invoked here, so host services stay unused while this
     * fallback is active.
     */
    override fun initSdk(app: IBundleHostApp) {
        LoggerFactory.getTraceLogger().debug(TAG, "initSdk")
    }
}
