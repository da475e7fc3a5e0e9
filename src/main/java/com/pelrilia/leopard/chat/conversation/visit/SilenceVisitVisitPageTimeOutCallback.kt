/*
 * On a page-visit timeout, sets owner.visitPageTimeOut so that a late page finish or main-frame
 * error is ignored, then reports a load error.
 */
package com.pelrilia.leopard.chat.conversation.visit

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Describe:
 *
 * <pre>页面访问超时回调</pre>
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SilenceVisitVisitPageTimeOutCallback (private val owner: SilenceVisit, private val url: String):VisitPageTimeOutCallback {

    override fun onTimeOut() {
        owner.logger.error("VisitPageChecker onTimeOut url=$url 页面访问超时")
        // The flag is set before the error is reported.
        owner.visitPageTimeOut = true
        owner.onVisitError(owner.TYPE_LOAD_URL, "页面访问超时")
    }
}
