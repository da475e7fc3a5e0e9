/*
 * Listener for a download's start, progress, finish or error events, each tagged with a target
 * string telling callers which request it concerns.
 */
package com.pelrilia.leopard.middleware.download.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
interface DownloadCallback {

    /**
     * target tag标记
     * errorCode:错误码
     */
    fun onDownloadError(target:String, errorCode: Int)

    /**
     * target tag标记
     * path:本地保存路径
     * byteArray:下载数据
     */
    fun onDownloadFinished(target:String, path: String, byteArray: ByteArray?)

    /**
     * Carries a progress value alongside the size and total counts.
     */
    fun onDownloadProgress(target:String, progress: Int, size: Long, total: Long)

    fun onDownloadStart(target: String)

}
