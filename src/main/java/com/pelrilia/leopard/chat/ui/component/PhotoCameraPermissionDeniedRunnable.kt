/*
 * Runs when camera permission is refused and only writes a log line through the outer component's
 * logger. Nothing else is started.
 */
package com.pelrilia.leopard.chat.ui.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class PhotoCameraPermissionDeniedRunnable : LeopardPermissionHelper.RunnableWithData {

    private val outer: PreviewBottomComponent

    constructor(outer: PreviewBottomComponent) {
        this.outer = outer
    }

    /**
     * No edit flow is started on this path, unlike the granted runnable.
     */
    override fun run() {
        outer.logger.info("拒绝相机权限")
    }
}
