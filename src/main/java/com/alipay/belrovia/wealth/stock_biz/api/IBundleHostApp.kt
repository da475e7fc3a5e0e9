package com.alipay.belrovia.wealth.stock_biz.api

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 各服务Provider
 *
 * 宿主应用已经提供的服务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-stocksdk_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-stocksdk_api")
interface IBundleHostApp {
    /**
     * 创建[IBundleAppConfig]
     */
    fun createAppConfig(): IBundleAppConfig
    /**
     * 创建[IBundleAppLogger]
     */
    fun createAppLogger(): IBundleAppLogger
    /**
     * 创建[IBundleAppTaskRunner]
     */
    fun createAppTaskRunner(): IBundleAppTaskRunner
    /**
     * 创建[IBundleHttpNetworkChannel]
     */
    fun createHttpNetworkService(): IBundleHttpNetworkChannel
    /**
     * 创建[IBundleDataStorage]
     */
    fun createDataStorage(): IBundleDataStorage
    /**
     * 创建 [IBundleRpcChannel]
     */
    fun createRpcChannel(): IBundleRpcChannel
    /**
     * 创建 [IBundleAppFeature]
     */
    fun createAppFeature(): IBundleAppFeature
}
