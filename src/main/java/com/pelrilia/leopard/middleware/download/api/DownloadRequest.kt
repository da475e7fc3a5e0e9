/*
 * Holds the cloud id, local path and url of one download, plus a cancel hook.
 */
package com.pelrilia.leopard.middleware.download.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
class DownloadRequest{
    /**
     * 公有云的id
     */
    var cloudId: String = ""

    /**
     * 本地资源的path
     */
    var path: String = ""

    /**
     * 资源url
     */
    var url: String = ""

    //取消下载
    internal var closure: (() -> Unit)? = null

    /**
     * Does nothing while closure is null; closure is internal, so only this module can set it.
     */
    fun cancel() {
        closure?.invoke()
    }
}
