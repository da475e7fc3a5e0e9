/*
 * On an upload timeout, sets owner.uploadPageTimeOut so that later upload results are ignored and
 * in-flight progress is cancelled, then reports an upload error.
 */
package com.pelrilia.leopard.chat.conversation.visit

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Describe:
 *
 * <pre>上传超时回调</pre>
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SilenceVisitUploadTimeOutCallback(private val owner: SilenceVisit, private val url: String) :
    UploadTimeOutCallback {
    override fun onTimeOut() {
        owner.logger.error("UploadChecker onTimeOut url=$url 上传页面超时")
        // The flag is set before the error is reported.
        owner.uploadPageTimeOut = true
        owner.onVisitError(owner.TYPE_UPLOAD, "上传页面超时")
    }

}
