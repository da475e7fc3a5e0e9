/*
 * Bridges a confirmation dialog to the image preview: agreeing deletes the activity's current
 * image.
 */
package com.pelrilia.leopard.picture

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.reference.BaseDialog

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
class DeleteDialogAgreeListener(private val activity: MultipleImagePreviewActivity) :
    BaseDialog.OnAgreeListener {

    override fun onAgree() {
        activity.deleteCurrentImage()
    }

    /**
     * Declining does nothing and leaves the image list untouched.
     */
    override fun onDisAgree() {
    }
}
