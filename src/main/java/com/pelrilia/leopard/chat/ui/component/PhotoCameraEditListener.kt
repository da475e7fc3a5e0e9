/*
 * Receives the outcome of a photo edit for the preview bottom component. It logs each result and
 * closes the activity only when an edit completes.
 */
package com.pelrilia.leopard.chat.ui.component

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.picture.common.EditPhotoListener

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class PhotoCameraEditListener : EditPhotoListener {

    private val activity: Activity
    private val outer: PreviewBottomComponent

    constructor(outer: PreviewBottomComponent, activity: Activity) {
        this.outer = outer
        this.activity = activity
    }

    /**
     * The activity is finished for every completed edit, including one with a null bitmap.
     */
    override fun onEdited(code: Int, result: Bitmap?, extra: Bundle?) {
        outer.logger.info("photo onEdited: $code, $result, $extra")
        activity.finish()
    }

    /**
     * A failure is only logged and keeps the activity open.
     */
    override fun onFailed(code: Int, error: Int) {
        outer.logger.info("photo onFailed: $code, $error")
    }
}
