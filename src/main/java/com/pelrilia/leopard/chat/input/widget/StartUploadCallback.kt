/*
 * Receives the outcome of uploading one item's image file. A failure marks the view FAILED and
 * posts a task through UiHandler. A success records the cloud id and public URL on the view and
 * hands the response straight to the view's imageUnderstand method. The companion method holds the
 * UI-side failure handling, which ends with a toast.
 */
package com.pelrilia.leopard.chat.input.widget

import android.widget.Toast
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.imageupload.StartUploadTask

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class StartUploadCallback(itemView: InputUploadImageItemView) : ImageUtils.ImageUploadCallback {
    private val itemView: InputUploadImageItemView

    init {
        // Hot-patch hook for the constructor
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(itemView)) else null
        if (code != null) {
            this.itemView = code.getFieldValue(0) as InputUploadImageItemView
            code.afterSuper(this)
        } else {
            this.itemView = itemView
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        public final fun notifyUploadFailureWithToast(view: InputUploadImageItemView) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(view, null, redirect, "3", InputUploadImageItemView::class.java, Void.TYPE).isSupported) {
                return
            }
            view.updateUI()
            view.onUploadFailed?.invoke()
            DexAOPEntry.android_widget_Toast_show_proxy(Toast.makeText(view.context, "上传失败，点击图片重试", 0))
        }
    }

    override fun onUploadFailure(error: Exception?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(error, this, redirect, "2", Exception::class.java, Void.TYPE).isSupported) {
            return
        }
        this.itemView.logger.info("upload failed: " + error)
        // The status is set on the callback thread before posting, so it is already FAILED when
        // the posted task runs.
        this.itemView.uploadStatus = InputUploadImageItemView.UploadStatus.FAILED
        val task = StartUploadTask(this.itemView)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task)
        UiHandler.post(task)
    }

    override fun onUploadSuccess(response: APImageUploadRsp) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(response, this, redirect, "4", APImageUploadRsp::class.java, Void.TYPE).isSupported) {
            return
        }
        this.itemView.logger.info("upload success: publicUrl=" + response.publicUrl)
        // A missing taskStatus or cloudId stores an empty string rather than null, and so does a
        // missing publicUrl on the next line.
        this.itemView.imageCloudId = response.taskStatus?.cloudId ?: ""
        this.itemView.imagePublicUrl = response.publicUrl ?: ""
        // imageUnderstand is called directly on the callback thread, not posted through UiHandler,
        // and only after both fields above are stored.
        this.itemView.imageUnderstand(response)
    }
}
