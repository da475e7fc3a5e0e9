/*
 * Follows the download of one item's image and moves the item view from loading into uploading, or
 * into failure. The download callbacks do no UI work themselves: onError and onSucc each post a
 * task through UiHandler, and the companion notify methods carry the view changes. As in the other
 * callbacks, each method first gives changeQuickRedirect the chance to handle the call.
 */
package com.pelrilia.leopard.chat.input.widget

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.imageupload.LoadImageTask
import com.pelrilia.leopard.imageupload.LoadImageCallbackTask

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class LoadImageCallback(itemView: InputUploadImageItemView) : APImageDownLoadCallback {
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
        public final fun notifyImageLoadFailed(view: InputUploadImageItemView) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(view, null, redirect, "4", InputUploadImageItemView::class.java, Void.TYPE).isSupported) {
                return
            }
            // Unlike onError, this method sets FAILED itself before redrawing, so the failure
            // callback already sees the final status.
            view.uploadStatus = InputUploadImageItemView.UploadStatus.FAILED
            view.updateUI()
            view.onUploadFailed?.invoke()
        }

        @JvmStatic
        public final fun notifyImageLoaded(view: InputUploadImageItemView) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(view, null, redirect, "7", InputUploadImageItemView::class.java, Void.TYPE).isSupported) {
                return
            }
            // Full opacity is restored on every successful load, whatever the current status is.
            view.imageView.alpha = 1.0f
            // Only a LOADING item advances to UPLOADING and is redrawn. For example, an item that
            // is already FAILED keeps its status and gets no updateUI call.
            if (view.uploadStatus == InputUploadImageItemView.UploadStatus.LOADING) {
                view.uploadStatus = InputUploadImageItemView.UploadStatus.UPLOADING
                view.updateUI()
            }
        }
    }

    override fun onError(resp: APImageDownloadRsp?, e: Exception?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(resp, e, APImageDownloadRsp::class.java, Exception::class.java, Void.TYPE), this, redirect, "3").isSupported) {
            return
        }
        // The exception may be null and is logged as is. uploadStatus is not changed here, and the
        // posted task is the only follow-up.
        this.itemView.logger.info("loadImage onError: " + e)
        val task = LoadImageTask(this.itemView)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task)
        UiHandler.post(task)
    }

    /**
     * Progress updates are ignored, since the body is empty after the patch check.
     */
    override fun onProcess(filePath: String?, progress: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(arrayOf<Any?>(filePath, progress, String::class.java, Int::class.javaPrimitiveType, Void.TYPE), this, redirect, "5").isSupported) {
            return
        }
    }

    override fun onSucc(resp: APImageDownloadRsp?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(resp, this, redirect, "6", APImageDownloadRsp::class.java, Void.TYPE).isSupported) {
            return
        }
        // The response is not read; only the view reference reaches the posted task.
        val task = LoadImageCallbackTask(this.itemView)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task)
        UiHandler.post(task)
    }
}
