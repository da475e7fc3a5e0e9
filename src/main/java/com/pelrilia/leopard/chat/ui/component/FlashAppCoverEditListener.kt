/*
 * Passes the result of a cover photo edit on to EditPhotoManager. On success it sends the bitmap,
 * a cover parameters string and the extras, then finishes the activity. On failure it forwards
 * both codes and leaves the activity open.
 */
package com.pelrilia.leopard.chat.ui.component

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.picture.EditPhotoManager
import com.pelrilia.leopard.picture.common.EditPhotoListener

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class FlashAppCoverEditListener : EditPhotoListener {

    private val activity: Activity
    private val outer: PreviewBottomComponent

    constructor(outer: PreviewBottomComponent, activity: Activity) {
        this.outer = outer
        this.activity = activity
    }

    override fun onEdited(code: Int, result: Bitmap?, extra: Bundle?) {
        outer.logger.info("initStyleFlashAppCover, photo onEdited, requestCode=$code, bitmap=$result, extra=$extra")
        // A null bitmap returns before any notification, so the activity is not finished. A
        // missing extra or key becomes an empty string, and a null extra becomes an empty Bundle.
        EditPhotoManager.notifyFlashAppCoverReady(code, result ?: return, extra?.getString("flashAppCoverParams") ?: "", extra ?: Bundle())
        activity.finish()
    }

    override fun onFailed(code: Int, error: Int) {
        outer.logger.info("initStyleFlashAppCover, photo onFailed, requestCode=$code, error=$error")
        // The activity is not finished here, unlike in onEdited.
        EditPhotoManager.notifyFlashAppCoverFailed(code, error)
    }
}
