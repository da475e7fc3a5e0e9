/*
 * Service contract for downloads, offering an asynchronous form that reports through a
 * DownloadCallback and a direct form that returns a DownloadResponse, or null, in one call.
 */
package com.pelrilia.leopard.middleware.download.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.spi.api.ServiceProvider

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
interface DownloadManager: ServiceProvider {

    /**
     * 添加一条请求
     */
    fun addRequestDownload(request: DownloadRequest, callback: DownloadCallback)


    /**
     * 添加一条请求，返回结果
     */
    fun addRequestDownload(request: DownloadRequest):DownloadResponse?
}
