/*
 * Adapter that implements every DownloadCallback event as a no-op, so a subclass overrides only
 * the events it cares about.
 */
package com.pelrilia.leopard.middleware.download.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
abstract class SimpleDownloadCallback :  DownloadCallback{
    override fun onDownloadError(target: String, errorCode: Int) {

    }

    /**
     * byteArray may be null, so an override should check it before use.
     */
    override fun onDownloadFinished(target: String, path: String, byteArray: ByteArray?) {

    }

    override fun onDownloadProgress(target: String, progress: Int, size: Long, total: Long) {

    }

    override fun onDownloadStart(target: String) {

    }
}
