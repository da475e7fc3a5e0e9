/*
 * Declares the securities SDK business service as a single-instance component whose real
 * implementation and no-op fallback are both named in @Impl. Callers use it as a factory for
 * trade-side helpers: health checks bound to a host, RPC prehot, AntPkg channels per directory,
 * package file handles and trade preload managers keyed by identifier. initSdk hands the SDK the
 * host app, whose own factories provide config, logging, tasks, networking, storage, RPC and
 * features.
 */
package com.alipay.belrovia.wealth.stock_biz.api

import com.alipay.belrovia.wealth.stock_biz.api.trade.BundleTradeException
import com.alipay.belrovia.wealth.stock_biz.api.trade.IBundleAntPkgChannelInterface
import com.alipay.belrovia.wealth.stock_biz.api.trade.IBundleHealthCheckHost
import com.alipay.belrovia.wealth.stock_biz.api.trade.IBundleHealthCheckServiceInterface
import com.alipay.belrovia.wealth.stock_biz.api.trade.IBundlePkgFileHandleInterface
import com.alipay.belrovia.wealth.stock_biz.api.trade.IBundleRpcPrehotServiceInterface
import com.alipay.belrovia.wealth.stock_biz.api.trade.IBundleTradePreloadManagerInterface
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.Impl
import com.alipay.mobile.framework.component.InstanceType

/**
 * 证券SDK业务服务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-stocksdk_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stocksdk_api")
@Impl(
        instanceType = InstanceType.SINGLE_INSTANCE,
        value = "com.alipay.belrovia.wealth.stock_biz.component.impl.StockBizCPServiceImpl",
        valueNoOp = "com.alipay.belrovia.wealth.stock_biz.api.StockBizCPServiceNoOp")
interface StockBizCPService {
    /**
     * 创建健康检查接口
     */
    fun createHealthCheckService(host : IBundleHealthCheckHost): IBundleHealthCheckServiceInterface
    /**
     * 创建RPC预热接口
     */
    fun createRpcPrehotService(): IBundleRpcPrehotServiceInterface
    /**
     * 创建AntPkg通道接口
     */
    fun createAntPkgChannel(dir: String): IBundleAntPkgChannelInterface
    /**
     * 创建包文件处理接口
     *
     * @param absolutePath  包文件的绝对路径
     */
    @Throws(BundleTradeException::class)
    fun createPkgFileHandle(absolutePath: String): IBundlePkgFileHandleInterface
    /**
     * 创建包文件处理接口
     *
     * @param binary  传入的包文件内容
     */
    fun createPkgFileHandleWithBytes(binary: ByteArray): IBundlePkgFileHandleInterface
    /**
     * 获取交易预加载管理接口
     */
    fun getTradePreloadManager(identifie: String): IBundleTradePreloadManagerInterface
    /**
     * 初始化证券Sdk
     */
    fun initSdk(app: IBundleHostApp)
}
