/*
 * Runs once camera permission is available. It logs that fact and then starts the photo edit flow
 * on the outer component with the activity it holds.
 */
package com.pelrilia.leopard.chat.ui.component

import android.app.Activity

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class PhotoCameraPermissionGrantedRunnable : LeopardPermissionHelper.RunnableWithData {

    private val activity: Activity
    private val outer: PreviewBottomComponent

    constructor(outer: PreviewBottomComponent, activity: Activity) {
        this.outer = outer
        this.activity = activity
    }

    override fun run() {
        outer.logger.info("已经有相机权限")
        // Among these runnables, only the granted one reaches startEditPhoto. The denied one never
        // calls it.
        outer.startEditPhoto(activity)
    }
}
