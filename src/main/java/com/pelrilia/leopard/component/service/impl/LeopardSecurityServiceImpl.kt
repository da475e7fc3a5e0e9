/*
 * Implements the security service: triggerIllegalUserAction logs its inputs and then runs a new
 * SecurityInitTask through the ui extension, while the static openAppeal routes to "appeal"
 * through postcard.
 */
package com.pelrilia.leopard.component.service.impl

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.api.ILeopardSecurityService
import com.pelrilia.leopard.chat.extension.ui
import com.pelrilia.leopard.chat.stream2.SecurityInitTask
import com.pelrilia.leopard.infra.router.api.postcard
import com.pelrilia.leopard.middleware.api.util.MwLogUtil

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LeopardSecurityServiceImpl : ILeopardSecurityService {

    val TAG: String = "LeopardSecurityServiceImpl"

    /**
     * source and params are only written to the debug log and are never passed on to
     * SecurityInitTask.
     */
    override fun triggerIllegalUserAction(source: String?, params: Map<String, String>?) {
        MwLogUtil.d(TAG, "triggerIllegalUserAction source: $source, params: $params")

        // Open the appeal page on the UI thread
        SecurityInitTask().ui()
    }

    companion object {
        @JvmStatic
        fun openAppeal() {
            postcard("appeal")
        }
    }
}
