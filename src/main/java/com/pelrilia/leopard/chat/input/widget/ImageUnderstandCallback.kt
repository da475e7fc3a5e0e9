/*
 * Handles the result of the image-understanding RPC for one upload item view and turns it into a
 * FAILED or SUCCESS uploadStatus on that view. The RPC callbacks set the status on the calling
 * thread, post a task through UiHandler, and may record a success or failure metric. The companion
 * notify methods hold the UI-side work: they redraw the view and invoke its completion or failure
 * callback. Every method first offers its call to changeQuickRedirect and returns early when the
 * proxy reports that it handled the call.
 */
package com.pelrilia.leopard.chat.input.widget

import android.widget.Toast
import com.alipay.cognicore.biz.service.rpc.chat.result.ImageUnderstandResultPB
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.imageupload.ImageUnderstandRunnable
import com.pelrilia.leopard.imageupload.ImageUnderstandTask
import com.pelrilia.leopard.imageupload.ImageUnderstandCallbackTask
import java.util.HashMap

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class ImageUnderstandCallback(itemView: InputUploadImageItemView) : RpcCallback<ImageUnderstandResultPB>() {
    private val itemView: InputUploadImageItemView

    init {
        // Hot-patch hook for the constructor
        val redirect = changeQuickRedirect
        // When a redirect is installed and yields a ConstructorCode, the stored view comes from
        // that code's first field rather than from the argument, and afterSuper then runs with
        // this instance.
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
        public final fun notifyUnsupportedImage(view: InputUploadImageItemView) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(view, null, redirect, "8", InputUploadImageItemView::class.java, Void.TYPE).isSupported) {
                return
            }
            view.updateUI()
            view.onUploadFailed?.invoke()
            DexAOPEntry.android_widget_Toast_show_proxy(Toast.makeText(view.context, "不支持上传该图片", 0))
        }

        @JvmStatic
        public final fun notifyUploadFailed(view: InputUploadImageItemView) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(view, null, redirect, "5", InputUploadImageItemView::class.java, Void.TYPE).isSupported) {
                return
            }
            view.updateUI()
            view.onUploadFailed?.invoke()
        }

        @JvmStatic
        public final fun notifyUploadComplete(view: InputUploadImageItemView) {
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.proxy(view, null, redirect, "9", InputUploadImageItemView::class.java, Void.TYPE).isSupported) {
                return
            }
            view.updateUI()
            view.onUploadComplete?.invoke()
        }
    }

    override fun onFail(error: RpcError) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(error, this, redirect, "4", RpcError::class.java, Void.TYPE).isSupported) {
            return
        }
        this.itemView.logger.info("imageUnderstand error: " + error.errorCode)
        // The status is written before the task is posted, so it is already FAILED by the time the
        // posted task runs on the UI handler.
        this.itemView.uploadStatus = InputUploadImageItemView.UploadStatus.FAILED
        val task = ImageUnderstandTask(this.itemView)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task)
        UiHandler.post(task)
        // The RPC error code is reported alongside the fixed failure message, with an empty map as
        // extra data.
        PerfMonitorManager.commonFailed(PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_UPLOAD_PICTURE, error.errorCode, "图片理解失败", HashMap())
    }

    override fun onSuccess(t: ImageUnderstandResultPB) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(t, this, redirect, "6", ImageUnderstandResultPB::class.java, Void.TYPE).isSupported) {
            return
        }
        this.itemView.logger.info("imageUnderstand success: " + t.resultCode)
        // Result codes 915 and 916 mean the image is not accepted
        if (t.resultCode == 916 || t.resultCode == 915) {
            this.itemView.uploadStatus = InputUploadImageItemView.UploadStatus.FAILED
            val task = ImageUnderstandRunnable(this.itemView)
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task)
            UiHandler.post(task)
            return
        }
        this.itemView.uploadStatus = InputUploadImageItemView.UploadStatus.SUCCESS
        val task = ImageUnderstandCallbackTask(this.itemView)
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task)
        UiHandler.post(task)
        PerfMonitorManager.commonSuccess(PerfMonitorConst.PERF_MONITOR_SUCCESS_RATE_CODE_UPLOAD_PICTURE, HashMap())
    }
}
